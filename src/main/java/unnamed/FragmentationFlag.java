/*
 * A boolean flag whose kind byte decides how it behaves. Kinds 0 and 1 print as
 * IncorrectFragmentation with the inverse of value, and the four static instances cover both kinds
 * with each value. Kind 7 dispatches state changes and every other kind dispatches enabled
 * changes. Two constructors compute value by reading the start of a type 3 or 6 payload and throw
 * on configuration flags they reject. isEnabled and isEnabledFor both return value unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.landafen.ui.screens.PlayerActivity;

import java.nio.ByteBuffer;

public final class FragmentationFlag implements ListenerEvent, Stateful, Flaggable, VideoEndListener {
    public static final FragmentationFlag NOT_EXPECTED;
    public static final FragmentationFlag EXPECTED;
    public static final FragmentationFlag NOT_EXPECTED_ALT;
    public static final FragmentationFlag EXPECTED_ALT;
    /**
     * Chosen at construction and never changed: 0 and 1 for the static instances, 11 and 3 for the
     * two parsing constructors, 6 for the player constructor, and any byte through the other two.
     */
    public final byte kind;
    public boolean value;

    static {
        // The value field is the inverse of the expected flag that toString prints, so
        // NOT_EXPECTED holds true and prints expected=false.
        FragmentationFlag incorrectFragmentation = new FragmentationFlag((byte) 0, true);
        NOT_EXPECTED = incorrectFragmentation;
        FragmentationFlag incorrectFragmentation2 = new FragmentationFlag((byte) 0, false);
        EXPECTED = incorrectFragmentation2;
        FragmentationFlag incorrectFragmentation3 = new FragmentationFlag((byte) 1, true);
        NOT_EXPECTED_ALT = incorrectFragmentation3;
        FragmentationFlag incorrectFragmentation4 = new FragmentationFlag((byte) 1, false);
        EXPECTED_ALT = incorrectFragmentation4;
    }

    /**
     * Requires packet type 6 or 3, otherwise the precondition check fails. It reads at most the
     * first 4 bytes, so a shorter payload, for example 2 bytes, gives a 2-byte reader.
     */
    public FragmentationFlag(SequenceConfig config, ObuPacket packet) throws ObuException {
        this.kind = (byte) 11;
        int i = packet.type;
        ByteBuffer byteBuffer = packet.payload;
        boolean z = i == 6 || i == 3;
        Preconditions.checkArgument(z);
        // Reads from a copy of the first bytes so the payload position is left untouched
        int min = Math.min(4, byteBuffer.remaining());
        byte[] bytes = new byte[min];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        BitStreamReader reader = new BitStreamReader(min, bytes);
        if (config.reducedHeader) {
            throw new ObuException();
        }
        // A set first bit ends parsing early with value false. A clear bit goes on to the 2-bit
        // field h and the flag g. When g is clear, value ends up true.
        if (reader.readBit()) {
            this.value = false;
            return;
        }
        int h = reader.readBits(2);
        boolean g = reader.readBit();
        if (config.timingInfoPresent) {
            throw new ObuException();
        }
        if (g) {
            // For h of 3 or 0, z2 is true without consuming a bit. For h of 1 or 2, the next bit
            // is read and becomes z2.
            boolean z2 = h == 3 || h == 0 || reader.readBit();
            reader.skipBit();
            if (!config.screenContentAllowed) {
                throw new ObuException();
            }
            if (reader.readBit()) {
                if (!config.integerMvAllowed) {
                    throw new ObuException();
                }
                reader.skipBit();
            }
            if (config.frameIdsPresent) {
                throw new ObuException();
            }
            if (h != 3) {
                reader.skipBit();
            }
            reader.skipBits(config.orderHintBits);
            // Three more bits are skipped only when h is 1 and z2 is false, because h of 3 always
            // makes z2 true.
            if (h != 2 && h != 0 && !z2) {
                reader.skipBits(3);
            }
            // For h of 3 or 0, value is true and the 8-bit field is never read. For h of 1 or 2,
            // value is false only if those 8 bits are all zero.
            this.value = !(h != 3 && h != 0 && reader.readBits(8) == 0);
            return;
        }
        this.value = true;
    }

    /**
     * Same parse as the packet constructor, but with a BitReader, Assertions for the type check,
     * UnsupportedObuException for rejected flags, and kind 3.
     */
    public FragmentationFlag(SequenceConfig config, ObuUnit unit) throws UnsupportedObuException {
        this.kind = (byte) 3;
        int i = unit.type;
        ByteBuffer byteBuffer = unit.payload;
        boolean z = i == 6 || i == 3;
        Assertions.checkArgument(z);
        // Reads from a copy of the first bytes so the payload position is left untouched
        int min = Math.min(4, byteBuffer.remaining());
        byte[] bytes = new byte[min];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        BitReader reader = new BitReader(min, bytes);
        if (config.reducedHeader) {
            throw new UnsupportedObuException();
        }
        if (reader.readBit()) {
            this.value = false;
            return;
        }
        int g3 = reader.readBits(2);
        boolean f = reader.readBit();
        if (config.timingInfoPresent) {
            throw new UnsupportedObuException();
        }
        if (f) {
            boolean z2 = g3 == 3 || g3 == 0 || reader.readBit();
            reader.skipBit();
            if (!config.screenContentAllowed) {
                throw new UnsupportedObuException();
            }
            if (reader.readBit()) {
                if (!config.integerMvAllowed) {
                    throw new UnsupportedObuException();
                }
                reader.skipBit();
            }
            if (config.frameIdsPresent) {
                throw new UnsupportedObuException();
            }
            if (g3 != 3) {
                reader.skipBit();
            }
            reader.skipBits(config.orderHintBits);
            if (g3 != 2 && g3 != 0 && !z2) {
                reader.skipBits(3);
            }
            this.value = !(g3 != 3 && g3 != 0 && reader.readBits(8) == 0);
            return;
        }
        this.value = true;
    }

    public FragmentationFlag(PlayerActivity playerActivity, Looper looper) {
        this.kind = (byte) 6;
        new MiscHelpers(playerActivity.getApplicationContext());
        new HandlerWrapper(new Handler(looper, null));
        Looper mainLooper = Looper.getMainLooper();
        new HandlerWrapper(new Handler(mainLooper, null));
    }

    /**
     * Leaves value false. This is the only way to get kind 7, whose dispatch goes to
     * onStateChanged.
     */
    public FragmentationFlag(byte b2) {
        this.kind = b2;
    }

    public FragmentationFlag(byte b2, boolean z) {
        this.kind = b2;
        this.value = z;
    }

    public final void setValue(boolean z) {
        if (this.value == z) {
            return;
        }
        this.value = z;
    }

    /**
     * The argument must be a ListenerHolder. It receives the current value through onStateChanged
     * for kind 7 and through onEnabledChanged for every other kind.
     */
    @Override
    public final void dispatch(Object obj) {
        byte b2 = this.kind;
        ListenerHolder listenerHolder = (ListenerHolder) obj;
        switch (b2) {
            case 7:
                listenerHolder.onStateChanged(this.value);
                return;
            default:
                listenerHolder.onEnabledChanged(this.value);
                return;
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.value;
    }

    /**
     * The capacity 33 is the prefix length of 32 plus the closing brace, so adding the length of
     * "true" or "false" sizes the builder exactly.
     */
    @Override
    public final String toString() {
        byte b2 = this.kind;
        switch (b2) {
            case 0:
                return "IncorrectFragmentation{expected=" + (!this.value) + "}";
            case 1:
                boolean z = !this.value;
                StringBuilder sb = new StringBuilder(String.valueOf(z).length() + 33);
                sb.append("IncorrectFragmentation{expected=");
                sb.append(z);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The view size is ignored; the result is the same as isEnabled.
     */
    @Override
    public final boolean isEnabledFor(ViewSize viewSize) {
        return this.value;
    }
}
