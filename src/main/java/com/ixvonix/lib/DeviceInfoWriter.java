/*
 * Writes one nested protobuf-style message of device and install details into a ProtoOutput. Six
 * values are fixed when the object is built, while model, manufacturer and product are read from
 * Build each time writeTo runs. writeTo first adds up the encoded size of every field. It then
 * writes that size as the length prefix of field 9 and writes the fields one by one after it.
 */
package com.ixvonix.lib;

import android.os.Build;

public class DeviceInfoWriter implements ProtoMessage.Writer
{
    public final int sdkType;
    public final int version;
    public final long firstInstallTime;
    public final long lastUpdateTime;
    public final boolean isEmulator;
    public final int platform;

    /**
     * Only sdkType, version, both install times, the emulator flag and platform are kept, and the
     * other arguments are not stored.
     */
    public DeviceInfoWriter(ProtoMessage message, int sdkType, String cpuType, int version, long firstInstallTime, long lastUpdateTime, boolean isEmulator, int platform, String brand, String product)
    {
        this.sdkType = sdkType;
        this.version = version;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.isEmulator = isEmulator;
        this.platform = platform;
    }

    @Override
    public void writeTo(ProtoOutput output) throws Exception
    {
        final int sdkType = this.sdkType;
        final String model = Build.MODEL;
        final int version = this.version;
        final long firstInstallTime = this.firstInstallTime;
        final long lastUpdateTime = this.lastUpdateTime;
        final boolean isEmulator = this.isEmulator;
        final int platform = this.platform;
        final String manufacturer = Build.MANUFACTURER;
        final String product = Build.PRODUCT;
        // Each string is turned into bytes once, and the same objects are used for both the size
        // sum and the writes below.
        final ProtoBytes modelBytes = ProtoEncoding.toBytes(model);
        final ProtoBytes productBytes = ProtoEncoding.toBytes(product);
        final ProtoBytes manufacturerBytes = ProtoEncoding.toBytes(manufacturer);
        // e is the byte length of the nested body and has to match what the writes below emit, so
        // a field added below must also be added to this sum; the manufacturer and product terms
        // count only when their bytes are non-null.
        int e = 0 + ((modelBytes == null) ? 0 : ProtoOutput.computeBytesSize(4, modelBytes) + 0) + ProtoOutput.computeInt32Size(3, sdkType) + ProtoOutput.computeUInt32Size(5, version) + ProtoOutput.computeInt64Size(6, firstInstallTime) + ProtoOutput.computeInt64Size(7, lastUpdateTime) + ProtoOutput.computeBoolSize(10, isEmulator) + ProtoOutput.computeUInt32Size(12, platform) + ((manufacturerBytes == null) ? 0 : ProtoOutput.computeBytesSize(13, manufacturerBytes)) + ((productBytes == null) ? 0 : ProtoOutput.computeBytesSize(14, productBytes));
        // Tag 9 with wire type 2 marks a length-delimited field, and the length e must come right
        // after it, before any nested field is written.
        output.writeTag(9, 2);
        output.writeUInt32NoTag(e);
        output.writeInt32(3, sdkType);
        output.writeBytes(4, modelBytes);
        output.writeUInt32(5, version);
        output.writeInt64(6, firstInstallTime);
        output.writeInt64(7, lastUpdateTime);
        output.writeBool(10, isEmulator);
        output.writeUInt32(12, platform);
        // Manufacturer and product are left out entirely when their bytes are null, which matches
        // the zero they add to e.
        if (manufacturerBytes != null)
        {
            output.writeBytes(13, manufacturerBytes);
        }
        if (productBytes != null)
        {
            output.writeBytes(14, productBytes);
        }
    }
}
