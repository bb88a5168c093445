package network;

/** Carries parcels to the SDK's server; the coordinator only holds it. */
public final class NetworkCourier {
}
