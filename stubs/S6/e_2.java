// Stand-in for kotlin.sequences.SequencesKt under an obfuscated name (Q is asSequence, S is toSet); hands on to it.
package S6;

import java.util.Iterator;
import java.util.Set;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class e_2 {
    public static <T> Sequence<T> Q(Iterator<T> iterator) {
        return SequencesKt.asSequence(iterator);
    }

    public static <T> Set<T> S(Sequence<T> sequence) {
        return SequencesKt.toSet(sequence);
    }
}
