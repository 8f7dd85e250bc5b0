/*
 * Opens an RFCOMM link to a bonded Bluetooth device, chosen by name, on the service UUID given at
 * construction, and reads from it on a background thread. connect checks the adapter, finds the
 * device, opens the socket and both streams, marks the link connected and then starts a
 * BluetoothReader. The reader shares state with this class through package fields: it reads
 * inputStream and writes receivedData and dataAvailable. It runs only if stopRequested is false
 * and connected is true when it starts. write and disconnect need a live connection, and
 * disconnect closes the streams and the socket.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class BluetoothConnection {
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    InputStream inputStream;
    private OutputStream outputStream;
    private BluetoothSocket socket;
    private Thread readerThread;
    private UUID uuid;
    private boolean connected = false;
    volatile boolean stopRequested = true;
    String receivedData;
    boolean dataAvailable = false;

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string. NoAdapterException
     * means the device has no Bluetooth adapter, so adapter is non-null after construction.
     */
    public BluetoothConnection(String uuidString) throws NoAdapterException {
        this.uuid = UUID.fromString(uuidString);
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        if (this.adapter == null) {
            throw new NoAdapterException();
        }
    }

    private void connectToDevice(String deviceName) throws BluetoothConnectException, DeviceNotFoundException {
        boolean found = false;
        Set<BluetoothDevice> bondedDevices = this.adapter.getBondedDevices();
        // With no bonded devices the search and its DeviceNotFoundException are skipped, and a
        // link is then tried only if device is still set from an earlier call.
        if (bondedDevices.size() > 0) {
            Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BluetoothDevice candidate = iterator.next();
                if (candidate.getName().toString().equals(deviceName)) {
                    this.device = candidate;
                    found = true;
                    break;
                }
            }
            // retry with the upper-cased name
            if (!found) {
                // Uses the default locale, so a request for "abc" matches a device named "ABC" on
                // this pass, but a device named "Abc" matches on neither pass.
                String upperName = deviceName.toUpperCase();
                Iterator<BluetoothDevice> upperIterator = bondedDevices.iterator();
                while (true) {
                    if (!upperIterator.hasNext()) {
                        break;
                    }
                    BluetoothDevice upperCandidate = upperIterator.next();
                    if (upperCandidate.getName().toString().equals(upperName)) {
                        this.device = upperCandidate;
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                throw new DeviceNotFoundException();
            }
        }
        if (this.device != null) {
            try {
                // connect() blocks until the link is up or fails. Any IOException from it or the
                // stream getters closes the socket and becomes BluetoothConnectException.
                this.socket = this.device.createRfcommSocketToServiceRecord(this.uuid);
                this.socket.connect();
                this.outputStream = this.socket.getOutputStream();
                this.inputStream = this.socket.getInputStream();
                this.connected = true;
                startReader();
            } catch (IOException e) {
                // socket is still null if createRfcommSocketToServiceRecord itself threw; a close
                // error is dropped so the caller sees the connect failure.
                if (this.socket != null) {
                    try {
                        this.socket.close();
                    } catch (IOException closeError) {
                    }
                }
                throw new BluetoothConnectException();
            }
        }
    }

    private void checkReady() throws BluetoothDisabledException, NoAdapterException {
        if (this.adapter == null) {
            throw new NoAdapterException();
        }
        if (!this.adapter.isEnabled()) {
            throw new BluetoothDisabledException();
        }
    }

    /**
     * Closing the input stream and socket makes the reader's blocking read throw, which ends its
     * loop. If any close throws, the later closes are skipped and connected stays true.
     */
    private void closeConnection() throws BluetoothCloseException {
        try {
            this.stopRequested = true;
            this.outputStream.close();
            this.inputStream.close();
            this.socket.close();
            this.connected = false;
            Log.d("Bluetooth", "Bluetooth Connection Closed.");
        } catch (IOException e) {
            throw new BluetoothCloseException();
        }
    }

    /**
     * stopRequested must be cleared, and connected set, before the thread starts, because
     * BluetoothReader.run returns at once if either check fails.
     */
    private void startReader() {
        this.stopRequested = false;
        this.readerThread = new Thread(new BluetoothReader(this));
        this.readerThread.start();
    }

    /**
     * checkReady runs first, so a missing or switched-off adapter fails before any device lookup.
     */
    public void connect(String deviceName) throws BluetoothConnectException, DeviceNotFoundException, BluetoothDisabledException, NoAdapterException {
        checkReady();
        connectToDevice(deviceName);
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public boolean isBluetoothEnabled() {
        return this.adapter.isEnabled();
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Valid only after a successful connect; otherwise NotConnectedException is thrown and nothing
     * is closed.
     */
    public void disconnect() throws BluetoothCloseException, NotConnectedException {
        if (!this.connected) {
            throw new NotConnectedException();
        }
        // busy-wait before closing the streams
        for (int i = 0; i < 10000000; i++) {
        }
        closeConnection();
    }

    public void write(String data) throws NotConnectedException {
        if (!this.connected) {
            throw new NotConnectedException();
        }
        try {
            // Encodes with the platform default charset. A write error, such as a broken link, is
            // thrown as NotConnectedException, so callers are told of a failed write.
            this.outputStream.write(data.getBytes());
        } catch (IOException e) {
            throw new NotConnectedException();
        }
    }
}
