/*
 * Checks under Robolectric that Storage keeps each value type, returns the caller's default for
 * absent keys and gives each name its own file. A Storage built without a name writes the private
 * SharedPreferences file "storage". Direct reads of that file therefore see its writes.
 */
package com.zalviren.storage

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  @Test
  fun storesEachTypeAndAnswersDefaultsForAbsentKeys() {
    val storage = Storage(context)
    storage.putBoolean("b", true)
    storage.putFloat("f", 1.5f)
    storage.putInt("i", 7)
    storage.putLong("l", 8L)
    storage.putString("s", "text")
    storage.putStringSet("set", setOf("a", "b"))
    assertEquals(true, storage.getBoolean("b", false))
    // A delta of zero requires an exact match, which 1.5 meets as a float.
    assertEquals(1.5f, storage.getFloat("f", 0f), 0f)
    assertEquals(7, storage.getInt("i", 0))
    assertEquals(8L, storage.getLong("l", 0L))
    assertEquals("text", storage.getString("s", ""))
    assertEquals(setOf("a", "b"), storage.getStringSet("set", emptySet()))
    // Keys that were never written return the caller's default, including a whole default set.
    assertEquals("none", storage.getString("absent", "none"))
    assertEquals(setOf("x"), storage.getStringSet("absent", setOf("x")))
    assertEquals(3, storage.getInt("absent", 3))
  }

  @Test
  fun instancesOfOneNameShareAFileAndOtherNamesDoNot() {
    Storage(context).putInt("k", 1)
    assertEquals(1, context.getSharedPreferences("storage", Context.MODE_PRIVATE).getInt("k", 0))
    val other = Storage(context, "other")
    assertEquals(0, other.getInt("k", 0))
    // Reassigning name does not move the instance, so its next write still lands in "other", as
    // both reads below assert.
    other.name = "storage"
    other.putInt("j", 2)
    assertEquals(2, Storage(context, "other").getInt("j", 0))
    assertEquals(0, Storage(context).getInt("j", 0))
  }

  @Test
  fun removeTakesOneKeyAndLeavesTheOthers() {
    val storage = Storage(context)
    storage.putInt("a", 1)
    storage.putInt("b", 2)
    storage.remove("a")
    assertEquals(0, storage.getInt("a", 0))
    assertEquals(2, storage.getInt("b", 0))
  }

  @Test
  fun clearEmptiesThisStorageOnly() {
    val storage = Storage(context, "one")
    storage.putInt("a", 1)
    Storage(context, "two").putInt("a", 2)
    // clear empties only "one", so the same key in "two" still holds 2.
    storage.clear()
    assertEquals(0, storage.getInt("a", 0))
    assertEquals(2, Storage(context, "two").getInt("a", 0))
  }
}
