/*
 * Stand-in for the host's InvokeItem: a method, its JSON and a byte payload, written as three
 * length-prefixed fields.
 */
package com.tencent.tws.proto;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class InvokeItem {
    public String method;
    public String json;
    public byte[] data;

    public void readFrom(DataInputStream in) throws IOException {
        method = new String(readField(in), StandardCharsets.UTF_8);
        json = new String(readField(in), StandardCharsets.UTF_8);
        data = readField(in);
    }

    public byte[] toByteArray() {
        byte[][] fields = {method.getBytes(StandardCharsets.UTF_8),
                json.getBytes(StandardCharsets.UTF_8), data == null ? new byte[0] : data};
        ByteBuffer buffer = ByteBuffer.allocate(
                12 + fields[0].length + fields[1].length + fields[2].length);
        for (byte[] field : fields) {
            buffer.putInt(field.length).put(field);
        }
        return buffer.array();
    }

    private static byte[] readField(DataInputStream in) throws IOException {
        byte[] field = new byte[in.readInt()];
        in.readFully(field);
        return field;
    }
}
