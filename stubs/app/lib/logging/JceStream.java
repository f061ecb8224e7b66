// Stand-in for the Tars/JCE stream of Bugly's wire format. Each field is a head byte (tag << 4 | type;
// from tag 15 on: 0xF0 | type, then the tag byte), then its value: 0/1/2/3 = int8/16/32/64 big-endian,
// 6 = string with 1-byte length, 7 = string with 4-byte length, 8 = map (size, then key tag 0 and
// value tag 1 per entry), 10/11 = struct begin/end, 12 = zero, 13 = bytes (head 0x00, size, bytes).
package app.lib.logging;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JceStream {
    public ByteBuffer buffer;
    public String encoding = "utf-8";
    /** The top-level fields of the bytes given to the reading constructor, by tag. */
    public final Map<Integer, Object> fields = new HashMap<>();

    /** A writer; the second argument is not used. The buffer grows as needed. */
    public JceStream(int capacity, int unused) {
        buffer = ByteBuffer.allocate(Math.max(capacity, 64));
    }

    /** A reader of data's top-level fields. */
    public JceStream(byte[] data) {
        // Decodes every top-level field at once into fields, where a Tars/JCE input stream reads a
        // field only when asked for its tag.
        buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            int[] head = readHead();
            fields.put(head[0], readValue(head[1]));
        }
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    /** Writes a number, boolean, String, byte[], Map or JceStruct under tag; null is left out. */
    public void write(Object value, int tag) {
        if (value == null) {
            return;
        }
        if (value instanceof Boolean) {
            value = (Boolean) value ? 1 : 0;
        }
        if (value instanceof Number) {
            // Floats and doubles are cut to a long here, where Tars/JCE writes them as types 4 and
            // 5.
            long v = ((Number) value).longValue();
            if (v == 0) {
                writeHead(12, tag);
            } else if (v == (byte) v) {
                writeHead(0, tag);
                reserve(1).put((byte) v);
            } else if (v == (short) v) {
                writeHead(1, tag);
                reserve(2).putShort((short) v);
            } else if (v == (int) v) {
                writeHead(2, tag);
                reserve(4).putInt((int) v);
            } else {
                writeHead(3, tag);
                reserve(8).putLong(v);
            }
        } else if (value instanceof String) {
            byte[] bytes = ((String) value).getBytes(Charset.forName(encoding));
            if (bytes.length <= 255) {
                writeHead(6, tag);
                reserve(1).put((byte) bytes.length);
            } else {
                writeHead(7, tag);
                reserve(4).putInt(bytes.length);
            }
            reserve(bytes.length).put(bytes);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            writeHead(13, tag);
            writeHead(0, 0);
            write(bytes.length, 0);
            reserve(bytes.length).put(bytes);
        } else if (value instanceof Map) {
            writeHead(8, tag);
            write(((Map<?, ?>) value).size(), 0);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        } else {
            // Any other value, a List included, is cast to JceStruct here; Tars/JCE writes lists
            // as type 9.
            writeHead(10, tag);
            ((JceStruct) value).writeTo(this);
            writeHead(11, 0);
        }
    }

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            reserve(1).put((byte) (tag << 4 | type));
        } else {
            reserve(2).put((byte) (0xF0 | type)).put((byte) tag);
        }
    }

    private ByteBuffer reserve(int size) {
        if (buffer.remaining() < size) {
            ByteBuffer larger = ByteBuffer.allocate((buffer.position() + size) * 2);
            buffer.flip();
            buffer = larger.put(buffer);
        }
        return buffer;
    }

    private int[] readHead() {
        int head = buffer.get() & 0xFF;
        int tag = head >> 4;
        return new int[]{tag == 15 ? buffer.get() & 0xFF : tag, head & 0x0F};
    }

    private Object readValue(int type) {
        switch (type) {
            case 0:
                return (long) buffer.get();
            case 1:
                return (long) buffer.getShort();
            case 2:
                return (long) buffer.getInt();
            case 3:
                return buffer.getLong();
            case 6:
            case 7: {
                byte[] bytes = new byte[type == 6 ? buffer.get() & 0xFF : buffer.getInt()];
                buffer.get(bytes);
                return new String(bytes, Charset.forName(encoding));
            }
            case 8: {
                Map<Object, Object> map = new HashMap<>();
                for (long i = (Long) readValue(readHead()[1]); i > 0; i--) {
                    Object key = readValue(readHead()[1]);
                    map.put(key, readValue(readHead()[1]));
                }
                return map;
            }
            case 10: {
                Map<Integer, Object> struct = new HashMap<>();
                for (int[] head = readHead(); head[1] != 11; head = readHead()) {
                    struct.put(head[0], readValue(head[1]));
                }
                return struct;
            }
            case 12:
                return 0L;
            case 13: {
                readHead();
                byte[] bytes = new byte[(int) (long) (Long) readValue(readHead()[1])];
                buffer.get(bytes);
                return bytes;
            }
            default:
                // Float, double (4, 5) and list (9) values throw here, while Tars/JCE streams read
                // them.
                throw new IllegalArgumentException("unsupported JCE type " + type);
        }
    }
}
