/*
 * Background loop for BluetoothConnection that reads chunks of up to 1024 bytes and keeps only the
 * latest one in receivedData, flagging it through dataAvailable.
 */
package unnamed;

import java.io.IOException;

class BluetoothReader implements Runnable {
    final BluetoothConnection connection;

    BluetoothReader(BluetoothConnection bluetoothConnection) {
        this.connection = bluetoothConnection;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.connection.stopRequested || !this.connection.isConnected()) {
            return;
        }
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = this.connection.inputStream.read(buffer);
                if (read > 0) {
                    this.connection.dataAvailable = true;
                    // ISO-8859-1 maps each byte to one char, so a 5-byte chunk gives a 5-character
                    // string.
                    this.connection.receivedData = new String(buffer, 0, read, "ISO-8859-1");
                } else {
                    this.connection.dataAvailable = false;
                    this.connection.receivedData = "";
                }
            }
        } catch (IOException e) {
            // A read error, such as the socket being closed, ends the thread.
            this.connection.dataAvailable = false;
        }
    }
}
