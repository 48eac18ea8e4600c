/*
 * Stand-in for the terminal's ESC/POS receipt printer (a device, not rebuilt here). It reads the
 * commands that reach it, keeps a readable transcript of what a real printer would put on paper
 * (text lines with their style, raster images with their size and black dots, 1D barcodes with
 * their type and data, QR data, paper feeds) and answers DLE EOT n with a status byte computed
 * from its state: paper present, cover closed.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EscPosPrinter {
    private static final String[] ALIGNMENTS = {"LEFT", "CENTER", "RIGHT"};
    /** GS k m, m = 65 to 73. */
    private static final String[] BARCODES = {"UPC-A", "UPC-E", "EAN13", "EAN8", "CODE39", "ITF",
            "CODABAR", "CODE93", "CODE128"};
    private static final EscPosPrinter printer = new EscPosPrinter();

    private final List<String> transcript = new ArrayList<>();
    private boolean paper = true;
    private boolean coverOpen = false;

    public static EscPosPrinter get() {
        return printer;
    }

    public synchronized void setPaper(boolean present) {
        paper = present;
    }

    public synchronized void setCoverOpen(boolean open) {
        coverOpen = open;
    }

    /** The lines printed since the last call. */
    public synchronized List<String> take() {
        List<String> lines = new ArrayList<>(transcript);
        transcript.clear();
        return lines;
    }

    /** The printer's state as the printer service reports it: 0 ready, 2 no paper, 4 cover open. */
    public synchronized int state() {
        return coverOpen ? 4 : paper ? 0 : 2;
    }

    /** Prints a block of commands that comes whole, as through the printer service. */
    public void print(byte[] data) {
        run(new ByteArrayInputStream(data), new ByteArrayOutputStream());
    }

    /** Reads and carries out commands until the link ends; status replies go to replies. */
    public void run(InputStream link, OutputStream replies) {
        try {
            // Commands are carried out and recorded even with no paper or the cover open, when a
            // real printer goes offline and prints nothing.
            new Job(new DataInputStream(link), replies).read();
        } catch (EOFException e) {
            // the link or the block ended
        } catch (IOException e) {
            record("link lost: " + e.getMessage());
        }
    }

    private synchronized void record(String line) {
        transcript.add(line);
    }

    private synchronized int status(int n) {
        int status = 0x12;
        boolean offline = coverOpen || !paper;
        if (n == 1 && offline) status |= 0x08;
        if (n == 2) status |= (coverOpen ? 0x04 : 0) | (paper ? 0 : 0x20);
        if (n == 4 && !paper) status |= 0x0C | 0x60;
        return status;
    }

    /** One stream of commands, with the print mode it sets. */
    private class Job {
        private final DataInputStream in;
        private final OutputStream replies;
        private final StringBuilder text = new StringBuilder();
        private int align, font, bold, underline, size, spacing, barHeight = 162, barWidth = 3, qrSize = 3;
        private String qrData = "";

        Job(DataInputStream in, OutputStream replies) {
            this.in = in;
            this.replies = replies;
        }

        void read() throws IOException {
            while (true) {
                int b = in.readUnsignedByte();
                if (b == 0x1B) esc(in.readUnsignedByte());
                else if (b == 0x1D) gs(in.readUnsignedByte());
                else if (b == 0x10 && in.readUnsignedByte() == 0x04) dleEot(in.readUnsignedByte());
                else if (b == 0x0A) line();
                else if (b >= 0x20) text.append((char) b);
            }
        }

        private void esc(int c) throws IOException {
            switch (c) {
                case '@': align = font = bold = underline = size = spacing = 0; text.setLength(0); break;
                case 'a': align = in.readUnsignedByte() % 3; break;
                case 'M': font = in.readUnsignedByte() & 1; break;
                case 'E': bold = in.readUnsignedByte() & 1; break;
                // Any nonzero n means underline here, even 48, which a real printer takes as
                // underline off.
                case '-': underline = in.readUnsignedByte(); break;
                case '3': spacing = in.readUnsignedByte(); break;
                // Unlike a real printer, this and gs skip no parameters of an unknown command, so
                // those bytes are read as text or commands.
                default: record("unknown ESC " + c);
            }
        }

        private void gs(int c) throws IOException {
            switch (c) {
                case '!': size = in.readUnsignedByte(); break;
                case 'h': barHeight = in.readUnsignedByte(); break;
                case 'w': barWidth = in.readUnsignedByte(); break;
                case 'v': raster(); break;
                case 'k': barcode(); break;
                case '(': twoDimensional(); break;
                default: record("unknown GS " + c);
            }
        }

        private void line() {
            String printed = text.toString();
            text.setLength(0);
            if (printed.trim().isEmpty()) {
                record("feed");
                return;
            }
            record(String.format("text %s font %s%s%s size %dx%d spacing %d: %s", ALIGNMENTS[align],
                    font == 0 ? "A" : "B", bold != 0 ? " bold" : "", underline != 0 ? " underline" : "",
                    (size >> 4) + 1, (size & 0x0F) + 1, spacing, printed));
        }

        /** GS v 0 m xL xH yL yH d1...dk: a raster image, xL + 256 xH bytes a row. */
        private void raster() throws IOException {
            in.readUnsignedByte(); // '0'
            // Scale m is ignored, so the recorded size stays unscaled where a real printer doubles
            // width, height or both for m 1, 2 or 3.
            in.readUnsignedByte(); // m, the scale
            int widthBytes = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            int height = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            int black = 0;
            for (int i = 0; i < widthBytes * height; i++) {
                black += Integer.bitCount(in.readUnsignedByte());
            }
            record(String.format("image %dx%d %s black %d", widthBytes * 8, height, ALIGNMENTS[align], black));
        }

        /** GS k m n d1...dn, m = 65 to 73. */
        private void barcode() throws IOException {
            // Only the m 65 to 73 form is read; for m 0 to 6, whose data ends with NUL, the first
            // data byte is taken as the length.
            int system = in.readUnsignedByte();
            byte[] data = new byte[in.readUnsignedByte()];
            in.readFully(data);
            String type = system >= 65 && system <= 73 ? BARCODES[system - 65] : "system " + system;
            record(String.format("barcode %s height %d width %d %s: %s", type, barHeight, barWidth,
                    ALIGNMENTS[align], new String(data, "ISO-8859-1")));
        }

        /** GS ( k pL pH cn fn ...: the QR code functions (cn 49). */
        private void twoDimensional() throws IOException {
            if (in.readUnsignedByte() != 'k') return;
            int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
            byte[] parameters = new byte[length];
            in.readFully(parameters);
            // cn is not checked, so functions of other symbologies with these fn values count as
            // QR.
            int function = length > 1 ? parameters[1] : 0;
            if (function == 0x43) qrSize = parameters[2];
            else if (function == 0x50) qrData = new String(parameters, 3, length - 3, "ISO-8859-1");
            else if (function == 0x51) record(String.format("qr size %d %s: %s", qrSize, ALIGNMENTS[align], qrData));
        }

        private void dleEot(int n) throws IOException {
            int status = status(n);
            record(String.format("status %d: 0x%02x", n, status));
            replies.write(status);
            replies.flush();
        }
    }
}
