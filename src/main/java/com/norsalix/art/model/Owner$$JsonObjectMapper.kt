package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.fd0
import com.ixvonix.lib.id0
import com.ixvonix.lib.ld0
import java.io.IOException

class `Owner$$JsonObjectMapper` : JsonMapper<Owner>() {
    @Throws(IOException::class)
    override fun parse(parser: id0): Owner? {
        val instance = Owner()
        if (parser.r() == null) {
            parser.T0()
        }
        // Any token other than START_OBJECT at this point makes the parse return null instead of
        // an Owner.
        if (parser.r() != ld0.START_OBJECT) {
            parser.Y0()
            return null
        }
        // Reads key-value pairs until END_OBJECT comes back, so keys may arrive in any order.
        while (parser.T0() != ld0.END_OBJECT) {
            val fieldName = parser.o()
            parser.T0()
            parseField(instance, fieldName, parser)
            parser.Y0()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: Owner, fieldName: String?, parser: id0) {
        // Names are compared exactly and are case-sensitive. Unrecognised keys set nothing.
        if ("avatar" == fieldName) {
            `object`.avatar = parser.P0(null)
        } else if ("id" == fieldName) {
            `object`.id = parser.P0(null)
        } else if ("name" == fieldName) {
            `object`.name = parser.P0(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Owner, generator: fd0, writeStartAndEnd: Boolean) {
        // With false, only the three key-value pairs are written, leaving out the calls that open
        // and close the object.
        if (writeStartAndEnd) {
            generator.Z()
        }
        if (`object`.avatar != null) {
            val value = `object`.avatar
            generator.r("avatar")
            generator.d0(value)
        }
        if (`object`.id != null) {
            val value = `object`.id
            generator.r("id")
            generator.d0(value)
        }
        if (`object`.name != null) {
            val value = `object`.name
            generator.r("name")
            generator.d0(value)
        }
        if (writeStartAndEnd) {
            generator.o()
        }
    }
}
