/*
 * Holds one VPN location's tunnel settings (addresses, keys, DNS, endpoint) plus display fields,
 * and lets them pass through Android Parcels. writeToParcel emits the ten fields in a fixed order
 * and CREATOR reads them back in that same order, so adding, removing or reordering a field means
 * changing both together. equals, hashCode and toString are written by hand over the same ten
 * fields, and the companion extension copies any LocationVpnModel into this class.
 */
package com.calsaren.vpn.feature.vpn_service.model

import android.os.Parcel
import android.os.Parcelable
import com.calsaren.vpn.domain.model.ConnectionStability
import com.calsaren.vpn.domain.model.LocationVpnModel

data class LocationVpnData(
    override val ip: String,
    override val privateKey: String,
    override val publicKey: String,
    override val dnsServer: String,
    override val endpoint: String,
    override val image: String,
    override val name: String,
    override val connectionStability: ConnectionStability,
    override val presharedKey: String,
    override val isPro: Boolean
): LocationVpnModel, Parcelable {

    companion object {
        /**
         * Copies the ten interface properties positionally into the constructor, so the argument
         * order here must track the constructor's parameter order.
         */
        fun LocationVpnModel.fromModelToLocationVpnData(): LocationVpnData {
            return LocationVpnData(
                ip, privateKey, publicKey, dnsServer, endpoint, image, name, connectionStability, presharedKey, isPro
            )
        }
        /**
         * Each readString result is asserted non-null with !!, so a parcel holding a null string
         * throws. connectionStability is rebuilt from its enum name with valueOf, which throws if
         * no constant has that name.
         */
        @JvmField val CREATOR: Parcelable.Creator<LocationVpnData> = object : Parcelable.Creator<LocationVpnData> {
            override fun createFromParcel(parcel: Parcel): LocationVpnData {
                return LocationVpnData(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, ConnectionStability.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LocationVpnData?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Equality is checked against any LocationVpnModel, not only this class, comparing the ten
     * properties one by one and returning false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            other !is LocationVpnModel -> {
                return false
            }
            ip != other.ip -> {
                return false
            }
            privateKey != other.privateKey -> {
                return false
            }
            publicKey != other.publicKey -> {
                return false
            }
            dnsServer != other.dnsServer -> {
                return false
            }
            endpoint != other.endpoint -> {
                return false
            }
            image != other.image -> {
                return false
            }
            name != other.name -> {
                return false
            }
            presharedKey != other.presharedKey -> {
                return false
            }
            connectionStability != other.connectionStability -> {
                return false
            }
            isPro != other.isPro -> {
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Mixes the same ten fields that equals compares, in declaration order, so two instances of
     * this class that are equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = ip.hashCode()
        // For field hashes a and b, the first step gives a*31 + b, and overflow wraps.
        result = 31 * result + privateKey.hashCode()
        result = 31 * result + publicKey.hashCode()
        result = 31 * result + dnsServer.hashCode()
        result = 31 * result + endpoint.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + connectionStability.hashCode()
        result = 31 * result + presharedKey.hashCode()
        result = 31 * result + isPro.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationVpnData(" +
                "ip=$ip, " +
                "privateKey=$privateKey, " +
                "publicKey=$publicKey, " +
                "dnsServer=$dnsServer, " +
                "endpoint=$endpoint, " +
                "image=$image, " +
                "name=$name, " +
                "connectionStability=$connectionStability, " +
                "presharedKey=$presharedKey, " +
                "isPro=$isPro" +
        ")"
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ip)
        parcel.writeString(privateKey)
        parcel.writeString(publicKey)
        parcel.writeString(dnsServer)
        parcel.writeString(endpoint)
        parcel.writeString(image)
        parcel.writeString(name)
        // Stored as the constant's name so that createFromParcel can look it up with valueOf.
        parcel.writeString(connectionStability.name)
        parcel.writeString(presharedKey)
        // Stored as an int: true writes 1, and reading treats any nonzero value as true.
        parcel.writeInt(if (isPro) 1 else 0)
    }

}
