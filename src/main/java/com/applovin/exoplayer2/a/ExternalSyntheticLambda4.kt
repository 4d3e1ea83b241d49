/*
 * Captures only an event time. Given a listener, it casts the listener to b and hands both values
 * to one of seven static methods on a, picked by the class id.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p

/* Forwards the listener to one of several callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda4`(eventTime: b.a, classId: Int) : p.a {
    @JvmField
    val `$r8$classId`: Int = classId
    @JvmField
    val `f$0`: b.a = eventTime

    override fun invoke(obj: Any?) {
        // Ids 0 to 5 map one to one, and 6 or any other value, negatives included, reaches the
        // else branch.
        when (this.`$r8$classId`) {
            0 -> a.`$r8$lambda$1EfLurJkMAsI33y3CxpRiN0DenE`(this.`f$0`, obj as b)
            1 -> a.`$r8$lambda$CHoHODo7b_22ronuvuJRPz6HmmM`(this.`f$0`, obj as b)
            2 -> a.`$r8$lambda$Q9DgFUWwhqQhkKdvhOcZantVUBI`(this.`f$0`, obj as b)
            3 -> a.`$r8$lambda$usqfZ_H0cB9mDleoop75CH_aY1w`(this.`f$0`, obj as b)
            4 -> a.`$r8$lambda$CBJMvl1uaywRm0ckoCt6HfvNZCM`(this.`f$0`, obj as b)
            5 -> a.`$r8$lambda$XV5kcqZ8tU4GDZrtPzi6GN2lVEs`(this.`f$0`, obj as b)
            else -> a.`$r8$lambda$9G3LHq0uif9mXM1I8O1P8uj8dkw`(this.`f$0`, obj as b)
        }
    }
}
