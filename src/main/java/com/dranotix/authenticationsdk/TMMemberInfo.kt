/*
 * Writes itself to a Parcel as three nullable strings, then an int flag for the Archtics member.
 * Only when the flag is 1 do that member's id and an int for its boolean follow. createFromParcel
 * reads the same fields in the same order, so a change to one side must be made to the other.
 * ArchticsMember is not Parcelable on its own and travels only inside this layout.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in member as the ticketing backend describes it: the host member and, for
 * season-ticket holders, the Archtics member.
 */
class TMMemberInfo(
    val memberId: String?,
    val email: String?,
    val firstName: String?,
    val archticsMember: ArchticsMember?
) : Parcelable {

    class ArchticsMember(val memberId: String?, val isTouAcceptanceRequired: Boolean)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberId)
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeInt(if (archticsMember != null) 1 else 0)
        archticsMember?.let {
            dest.writeString(it.memberId)
            dest.writeInt(if (it.isTouAcceptanceRequired) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Kotlin exposes a companion object named CREATOR as a static field of that name, which
     * Android looks up when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<TMMemberInfo> {
        override fun createFromParcel(source: Parcel): TMMemberInfo {
            val memberId = source.readString()
            val email = source.readString()
            val firstName = source.readString()
            val archtics = if (source.readInt() == 1) {
                ArchticsMember(source.readString(), source.readInt() == 1)
            } else null
            return TMMemberInfo(memberId, email, firstName, archtics)
        }

        override fun newArray(size: Int): Array<TMMemberInfo?> = arrayOfNulls(size)
    }
}
