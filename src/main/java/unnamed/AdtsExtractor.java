/*
 * Reads an "audio/mp4a-latm" stream in steps. b skips leading ID3 tags, then looks for four
 * frame-header matches in a row while skipping at most 8192 bytes to resync. e attaches the output
 * and gives it, with a format descriptor, to audioFormat. f reads up to 2048 bytes per call into
 * readBuffer and passes them to audioFormat, and g resets that state on seek. adtsScratch parses
 * the same byte array that id3Buffer fills, so frame sizes are read straight from the bytes b has
 * just read.
 */
package unnamed;

import java.io.IOException;

public final class AdtsExtractor implements h64 {

    static {
        int version = fm4.F;
    }

    public final i6 audioFormat = new i6(true, null, 0, "audio/mp4a-latm", (byte) 1);
    /**
     * Sized to match the 2048-byte reads made in f.
     */
    public final s06 readBuffer = new s06(2048);

    /**
     * Cleared by g; the next f then stores positionUs into audioFormat.q once before passing it
     * data.
     */
    public boolean formatSent;

    /**
     * Stays -1 until the first b call, then holds the offset past that call's ID3 tags; later b
     * calls do not change it.
     */
    public long firstFramePosition = -1;

    /**
     * Ten bytes hold the ID3 header read in b; the frame checks reuse only its first 2 or 4 bytes.
     */
    public final s06 id3Buffer = new s06(10);
    /**
     * Built in the constructor over id3Buffer's own array, so bytes read into id3Buffer.a are the
     * ones this parser sees.
     */
    public final sy5 adtsScratch;
    public k64 output;
    /**
     * Limits the output.W call in f to the first f call.
     */
    public boolean seekSent;
    /**
     * Set from g's timeUs and stays 0 until g is called.
     */
    public long positionUs;

    public AdtsExtractor() {
        byte[] bArr = id3Buffer.a;
        adtsScratch = new sy5(bArr.length, bArr);
    }

    @Override
    public final boolean b(i64 extractorInput) throws IOException {
        // Offset past all ID3 tags; each tag adds its size plus the 10 header bytes, so tags of
        // 1000 and 200 bytes give 1210.
        int startPosition = 0;

        // Read and skip any ID3 headers
        while (true) {
            s06 scratch = id3Buffer;
            byte[] data = scratch.a;
            a64 extractorInputCast = (a64) extractorInput;
            extractorInputCast.G(data, 0, 10, false);
            scratch.D(0);

            if (scratch.M() != 4801587) { // 4801587 = "ID3"
                break;
            }

            scratch.E(3);
            int tagSize = scratch.g();
            startPosition += tagSize + 10;
            extractorInputCast.a(tagSize, false);
        }

        ((a64) extractorInput).D = 0;
        ((a64) extractorInput).a(startPosition, false);

        if (firstFramePosition == -1) {
            firstFramePosition = startPosition;
        }

        int frameEndPosition = 0;
        int position = startPosition;
        int totalFrameLength = 0;
        // validFramesInARow counts header matches since the last resync; totalFrameLength sums the
        // frame sizes accepted in that run.
        int validFramesInARow = 0;
        while (true) {
            a64 extractorInputCast = (a64) extractorInput;
            s06 scratch = id3Buffer;
            byte[] data = scratch.a;
            extractorInputCast.G(data, 0, 2, false);
            scratch.D(0);
            // The first two bytes are masked and compared with a fixed pattern; a mismatch resets
            // both counters and retries one byte later.
            if ((scratch.J() & 65526) != 65520) {
                validFramesInARow = 0;
                totalFrameLength = 0;
                ((a64) extractorInput).D = 0;
                position++;
                ((a64) extractorInput).a(position, false);
                frameEndPosition = position;
            } else {
                validFramesInARow++;
                // Checked before this header is measured: with three earlier frames of 100 bytes,
                // total 300, the fourth match returns true; three frames of 50, total 150, keep
                // scanning.
                if (validFramesInARow >= 4 && totalFrameLength > 188) {
                    return true;
                }
                // AAC frame found, continue checking the next frame header
                a64 extractorInputCast2 = (a64) extractorInput;
                s06 scratch2 = id3Buffer;
                byte[] data2 = scratch2.a;
                // Read the next four bytes
                extractorInputCast2.G(data2, 0, 4, false);
                sy5 bitDataParser = adtsScratch;
                bitDataParser.d(14);
                // Taken from adtsScratch after the four bytes were read into the shared array.
                int chunkSize = bitDataParser.h(13);
                // The 2 + 4 bytes read here total 6, so a size of 6 or less leaves nothing to pass
                // over; the run is dropped and the scan moves one byte on, otherwise chunkSize - 6
                // bytes are passed.
                if (chunkSize <= 6) {
                    validFramesInARow = 0;
                    totalFrameLength = 0;
                    position++;
                    ((a64) extractorInput).D = 0;
                    ((a64) extractorInput).a(position, false);
                } else {
                    ((a64) extractorInput).a(chunkSize - 6, false);
                    totalFrameLength += chunkSize;
                }
                frameEndPosition = position;
            }
            // frameEndPosition only moves when position does, on a resync, so 8192 bounds the
            // bytes skipped while searching, not accepted frame bytes; from startPosition 0, the
            // 8192nd one-byte step returns false.
            if (frameEndPosition - startPosition >= 8192) {
                return false;
            }
        }
    }

    @Override
    public final void c() {
    }

    @Override
    public final void e(k64 output) {
        this.output = output;
        oi3 format = new oi3(Integer.MIN_VALUE, 0, 1, (byte) 1);
        audioFormat.k(output, format);
        output.V();
    }

    /**
     * Returns -1 once the input reports -1; otherwise 0 after audioFormat.e has been given
     * readBuffer, whose array received the bytes.
     */
    @Override
    public final int f(i64 extractorInput, a21 seekPositionHolder) throws IOException {
        output.getClass();
        s06 buffer = readBuffer;
        byte[] audioData = buffer.a;
        int bytesRead = extractorInput.w(audioData, 0, 2048);
        if (!seekSent) {
            // Sent before the end-of-input check, so even an empty input gets it.
            output.W(new o64(-9223372036854775807L, 0L));
            seekSent = true;
        }
        if (bytesRead == -1) {
            return -1;
        }
        buffer.D(0);
        buffer.C(bytesRead);
        if (!formatSent) {
            i6 adtsReader = audioFormat;
            long firstFramePosition = positionUs;
            // The value stored is positionUs, the time last given to g.
            adtsReader.q = firstFramePosition;
            formatSent = true;
        }
        audioFormat.e(readBuffer);
        return 0;
    }

    /**
     * position is not used; timeUs becomes positionUs, and clearing formatSent makes the next f
     * pass it to audioFormat.
     */
    @Override
    public final void g(long position, long timeUs) {
        formatSent = false;
        audioFormat.a();
        positionUs = timeUs;
    }
}
