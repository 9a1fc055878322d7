package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft's PacketByteBuf: writes and reads through a netty buffer. */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 writeBoolean(boolean value) { buf.writeBoolean(value); return this; }

    public boolean readBoolean() { return buf.readBoolean(); }

    public class_2540 writeInt(int value) { buf.writeInt(value); return this; }

    public int readInt() { return buf.readInt(); }

    public int readableBytes() { return buf.readableBytes(); }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(buf.readLong(), buf.readLong()); }

    /** A VarInt byte length, then the UTF-8 bytes. */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            buf.writeByte((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        buf.writeByte(length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = 0;
        // This VarInt loop has no five-byte cap, unlike the real reader, which throws on a longer
        // VarInt.
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        // Throws IllegalStateException where the real readString throws a netty DecoderException.
        if (length > maxLength * 3) throw new IllegalStateException("String of " + length + " bytes is longer than allowed");
        String value = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength) throw new IllegalStateException("String of " + value.length() + " chars is longer than allowed");
        return value;
    }
}
