// Stand-in for an R8-shortened name: e5.f_2 is androidx.room.CoroutinesRoom (execute; R8 folded the inTransaction flag).
package e5

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object f_2 {
    /** A query: execute(db, false, signal, callable). */
    @JvmStatic
    suspend fun <R> a(db: RoomDatabase, cancellationSignal: CancellationSignal, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, cancellationSignal, callable)

    /** An insert or delete: execute(db, true, callable). */
    @JvmStatic
    suspend fun <R> b(db: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(db, true, callable)
}
