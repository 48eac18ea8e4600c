/*
 * Sends raw printer commands over a Bluetooth RFCOMM socket from one background thread, and hands
 * replies to query commands back to callers. init creates the queue, starts a thread running
 * consume and stores the queue as the shared instance. send turns a character list into an array
 * and enqueues it through produce; consume takes commands in order, writes them, and for
 * recognised queries reads a fixed-size reply into the shared response list, recording its size in
 * replySizes. get blocks until a size is recorded, then removes that many values. All of these
 * coordinate through the queue's monitor with wait and notifyAll, and init must run before send or
 * instance.
 */
package com.alvonia.easylayer.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.alvonia.easylayer.exceptions.ELConnectionException;
import com.alvonia.easylayer.printer.exceptions.ConnectionException;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class PrintQueue {

    /**
     * produce blocks while this many commands are pending.
     */
    private static final int QUEUE_CAPACITY = 32;
    private static final String BT_ADDRESS = "11:22:33:44:55:66";
    private static BluetoothAdapter mBTAdapter;
    /**
     * True while mBTSocket is connected and can be reused; consume clears it after a failure so
     * the next command reconnects.
     */
    private boolean socketFlag = false;
    private LinkedList<char[]> buffer;
    /**
     * Bytes of every unread reply, concatenated; replySizes says where each reply ends.
     */
    private static ArrayList<Integer> response = new ArrayList<>();
    private Activity activity;
    private BluetoothSocket mBTSocket = null;
    private String ip;
    private Integer port;

    private static final UUID BT_MODULE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static PrintQueue ref;

    public PrintQueue(Activity activity) {
        buffer = new LinkedList<>();
        this.activity = activity;
    }

    public void produce(char[] command) throws InterruptedException {
        synchronized (this) {
            while (buffer.size() == QUEUE_CAPACITY) {
                wait();
            }

            buffer.add(command);
            notifyAll();
        }
    }

    /**
     * Query kinds that expect a reply; the reply length for each is chosen in consume.
     */
    private enum Command {
        CMD_STATUS, CMD_STATISTICS, CMD_CUSTOM, CMD_DENSITY
    }

    /**
     * Returns null for commands that get no reply.
     */
    private static Command whichCommand(char[] command) {
        Command binCommand = null;

        // The length checks guard each index read, so short commands fall through to null; for
        // example {0x10, 0x04} is a status query with a 1-byte reply.
        if (command.length > 1 && command[0] == 0x10 && command[1] == 0x04) {
            binCommand = Command.CMD_STATUS;
        }
        else if (command.length > 2 && command[0] == 0x1F && command[1] == 0x1B) {
            if (command[2] == 0x10) {
                binCommand = Command.CMD_CUSTOM;
            }
            else if (command[2] == 0x1F) {
                // A 0x1F 0x1B 0x1F command counts as a density query only when its tenth char is
                // '1'; otherwise it gets no reply.
                if (command.length > 9 && command[9] == '1') {
                    binCommand = Command.CMD_DENSITY;
                }

            }
            else if (command[2] == 'A') {
                binCommand = Command.CMD_STATISTICS;
            }
        }
        return binCommand;
    }

    /**
     * The size of each reply in response, oldest first.
     */
    private static LinkedList<Integer> replySizes = new LinkedList<>();

    public void consume() throws InterruptedException, IOException {
        while (true) {
            synchronized (this) {
                while (buffer.size() == 0) {
                    wait();
                }

                char[] command = buffer.removeFirst();

                try {
                    // The socket is opened on the first dequeued command and reused for the later
                    // ones, until the link is lost.
                    if (!socketFlag) {
                        try {
                            mBTSocket = createBluetoothSocket(mBTAdapter.getRemoteDevice(BT_ADDRESS));
                            mBTSocket.connect();
                        }
                        catch (SocketException e) {
                            throw new ConnectionException("Invalid socket");
                        }

                        socketFlag = true;
                    }

                    // ISO-8859-1 writes each char from 0 to 255 as the single byte of that value,
                    // so binary command codes reach the printer unchanged.
                    Writer output = new OutputStreamWriter(mBTSocket.getOutputStream(),
                            StandardCharsets.ISO_8859_1);
                    output.write(command);
                    output.flush();

                    Command binCommand = whichCommand(command);

                    if (binCommand != null) {
                        int bytesToRead = 0;
                        switch (binCommand) {
                            case CMD_STATUS:
                                bytesToRead = 1;
                                break;
                            case CMD_STATISTICS:
                                bytesToRead = 30;
                                break;
                            case CMD_CUSTOM:
                            case CMD_DENSITY:
                                bytesToRead = 9;
                                break;
                            default:
                                break;
                        }

                        DataInputStream input = new DataInputStream(new BufferedInputStream(mBTSocket.getInputStream()));

                        byte reply[] = new byte[bytesToRead];
                        // readFully blocks until every expected byte arrives and throws
                        // IOException if the stream ends first, which takes the failure path
                        // below.
                        input.readFully(reply, 0, bytesToRead);


                        for (int i = 0; i < bytesToRead; i++) {
                            // Masking turns the signed byte into 0 to 255, so (byte) 0xF0, which
                            // is -16, is stored as 240.
                            response.add(reply[i] & 0xff);
                        }
                        // get() hands out one reply at a time
                        replySizes.add(bytesToRead);
                    }
                }
                catch (IOException | ConnectionException e) {
                    // The link is lost: the command is dropped and a query gets an empty reply. The
                    // socket is closed, and the next command opens a new one.
                    e.printStackTrace();
                    if (whichCommand(command) != null)
                        replySizes.add(0);
                    // Recording a zero size means a caller waiting in get for this query still
                    // wakes up.
                    socketFlag = false;
                    try {
                        if (mBTSocket != null)
                            mBTSocket.close();
                    }
                    catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

                // Wakes a producer blocked on a full queue and any get waiting for a reply size.
                notifyAll();
            }
        }
    }

    /**
     * Throws ELConnectionException if Bluetooth is off; that check comes before the consumer
     * thread starts and before ref is set.
     */
    public static void init(Activity a) {
        PrintHelper.getInstance().initIPrinterService(a);
        PrintQueue queue = new PrintQueue(a);
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();

        if (!mBTAdapter.isEnabled())
            throw new ELConnectionException("Bluetooth not on");

        // consume loops without end, so this thread only stops if an InterruptedException or
        // IOException escapes it.
        Thread thread = new Thread(() -> {
            try {
                queue.consume();
            } catch (InterruptedException | IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        ref = queue;
    }

    /**
     * The boxed characters are copied into a char array for produce; if the wait is interrupted,
     * the command is not queued.
     */
    public static void send(ArrayList<Character> command) {
        char[] chars = new char[command.size()];
        for (int i = 0; i < command.size(); i++) {
            chars[i] = command.get(i);
        }

        try {
            ref.produce(chars);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Integer> get() {
        ArrayList<Integer> output;
        synchronized (this) {
            // Waits until consume records a reply; the oldest one is handed out, and later ones stay
            // for the next calls.
            while (replySizes.isEmpty()) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The reply is copied before it is removed, so the caller's result is unaffected by later
            // replies.
            List<Integer> reply = response.subList(0, replySizes.removeFirst());
            output = new ArrayList<>(reply);
            reply.clear();

            notifyAll();
        }
        return output;
    }

    /**
     * Tries createInsecureRfcommSocketToServiceRecord through reflection; on any exception it
     * falls back to the standard RFCOMM socket for the same UUID.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        try {
            final Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
            return (BluetoothSocket) m.invoke(device, BT_MODULE_UUID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device.createRfcommSocketToServiceRecord(BT_MODULE_UUID);
    }

    /**
     * Returns the queue stored by the last init, or null if init has not finished.
     */
    public static PrintQueue instance() {
        return ref;
    }
}
