package symptoms.ui

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmObject
import kotlin.jvm.internal.Ref

/**
 * Write block that deletes the diary entry held in [entry], if there is one. [kind] names the
 * entry's screen (0 bowel, 1 symptom, 2 meal, 3 note, 4 re-introduction, 5 stress); every kind
 * deletes the same way.
 */
class DeleteRealmTransaction(private val entry: Ref.ObjectRef<out RealmObject?>, private val kind: Int) : (MutableRealm) -> Unit {
	override fun invoke(realm: MutableRealm) {
		// The entry was read outside this transaction, so its live version is looked up first.
		entry.element?.let { found -> realm.findLatest(found)?.let { realm.delete(it) } }
	}
}
