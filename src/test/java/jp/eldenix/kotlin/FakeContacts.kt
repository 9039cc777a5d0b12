package jp.eldenix.kotlin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import org.robolectric.Robolectric

/**
 * Test-only stand-in for the device's contacts provider (authority com.android.contacts). It
 * answers Contacts.CONTENT_URI (the projection asked, selection "<name> LIKE ?", sorted by name)
 * and Phone.CONTENT_URI for "contact_id = ?". Contact ids are 1-based positions in the list given
 * to [register]; a null phone is a contact without a number.
 */
class FakeContacts : ContentProvider() {
    private var people: List<Pair<String, String?>> = emptyList()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       args: Array<out String>?, sortOrder: String?): Cursor {
        if (uri == Phone.CONTENT_URI) {
            val id = args!![0].toInt()
            return MatrixCursor(arrayOf(Phone.CONTACT_ID, Phone.NUMBER))
                    .apply { people.getOrNull(id - 1)?.second?.let { addRow(arrayOf<Any>(id, it)) } }
        }
        check(uri == Contacts.CONTENT_URI) { "unexpected $uri" }
        val needle = args?.firstOrNull()?.trim('%') ?: ""
        val columns = projection ?: arrayOf(Contacts._ID, Contacts.DISPLAY_NAME_PRIMARY, Contacts.HAS_PHONE_NUMBER)
        return MatrixCursor(columns).apply {
            people.withIndex().filter { it.value.first.contains(needle, true) }.sortedBy { it.value.first }
                    .forEach { (i, p) ->
                        addRow(columns.map {
                            when (it) {
                                Contacts._ID -> i + 1
                                Contacts.DISPLAY_NAME_PRIMARY -> p.first
                                Contacts.HAS_PHONE_NUMBER -> if (p.second == null) 0 else 1
                                else -> null
                            }
                        })
                    }
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** Registers a provider serving these (name to phone) contacts, as the device's would. */
        fun register(vararg people: Pair<String, String?>): FakeContacts =
                Robolectric.buildContentProvider(FakeContacts::class.java).create(ContactsContract.AUTHORITY).get()
                        .also { it.people = people.toList() }
    }
}
