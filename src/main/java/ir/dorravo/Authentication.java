package ir.dorravo;

/** The SDK's app credentials; the coordinator only holds them. */
public final class Authentication {
}
