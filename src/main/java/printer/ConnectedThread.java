/*
 * Runs the receive side of a connected Bluetooth socket. It marks BluetoothPrinter connected,
 * registers itself there and then polls the input stream every 200 ms. handleData splits received
 * bytes into records and posts them to the main thread as DataRunnable tasks. Bytes led by 0xAA
 * only push back a 4-second timeout, which closes the link and reports 33 if it fires.
 * closeStreams clears the streams and socket, and that ends the loop.
 */
package printer;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.bluetooth.Rs232Listener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tasks.DataRunnable;

public final class ConnectedThread extends Thread {
    public static final int MESSAGE_FLAG = 0;
    public BluetoothSocket btSocket;
    public InputStream is;
    public OutputStream os;
    public Rs232Listener listener;
    //上次重置超时的时间
    public long lastRecvTime = 0;
    //超时定时器
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if ((now - lastRecvTime) >= 4 * 1000) {   //4秒内没有收到数据，则判为已断开
                disconnect();
            }
        }
    };

    /**
     * If either stream cannot be obtained, disconnect closes and clears btSocket, so run skips its
     * loop.
     */
    public ConnectedThread(BluetoothSocket socket) {
        btSocket = socket;

        OutputStream tmpOut = null;
        InputStream tmpIn = null;

        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException ioe) {
            disconnect();
        }

        this.is = tmpIn;
        this.os = tmpOut;
    }

    /**
     * The range offset to offset+length must lie inside value, or arraycopy throws.
     */
    public static byte[] sliceBytes(byte[] value, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(value, offset, result, 0, length);
        return result;
    }

    /**
     * Splits a chunk by its length and first byte. Example: 6 bytes 1F a b c d e post 1F a b c and
     * recurse on d e, which are posted unless d is AA; 6 bytes AA x y d e f reset the timeout and
     * recurse on d e f. Chunks over 10 bytes are posted whole, and chunks of 5 to 10 bytes with
     * any other first byte are dropped.
     */
    public final void handleData(byte[] b){
        int type=b[0] & 0xff;
        if(b.length>10){
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable =new DataRunnable(this,b,3);
            mainHandler.post(myRunnable);
        }else if(b.length>4){
            if(type==0x1f){
                byte[] data=sliceBytes(b,0,4);//记录
                //发
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable =new DataRunnable(this,data,3);
                mainHandler.post(myRunnable);
                handleData(sliceBytes(b,4,b.length-4));//下一条记录
            }else if(type==0xaa){
                //更新超时时间
                resetTimeout();
                b = sliceBytes(b,3,b.length-3);//跳过前3个字节后当成一条记录来处理
                handleData(b);
            }
        }else{
            if(type==0xaa){
                //更新超时时间
                resetTimeout();
            }else{
                //发
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable =new DataRunnable(this,b,3);
                mainHandler.post(myRunnable);
            }
        }
    }

    /**
     * 重置超时时间
     */
    public final void resetTimeout() {
        // Rearms only when BluetoothPrinter has a handler; the pending check is removed first, so
        // at most one stays queued.
        if (null != BluetoothPrinter.getInstance().handler) {
            lastRecvTime = System.currentTimeMillis();
            if (timeoutTask != null) {
                BluetoothPrinter.getInstance().handler
                        .removeCallbacks(timeoutTask);
            }
            BluetoothPrinter.getInstance().handler
                    .postDelayed(timeoutTask, 4 * 1000);
        }
    }

    @Override
    public final void run() {
        super.run();
        BluetoothPrinter.getInstance().sendFlagMessage(34);
        BluetoothPrinter.getInstance().setState(BluetoothPrinter.STATE_CONNECTED);
        // Registering here, after state 1, lets BluetoothPrinter.write use this thread's output
        // stream.
        BluetoothPrinter.getInstance().connectedThread = ConnectedThread.this;
        int errcount = 0;
        // isAlive is always true inside run, so the loop ends when closeStreams clears btSocket or
        // is.
        while (btSocket != null && isAlive() && is != null) {
            byte[] buffer = new byte[1024];
            int bytes;
            try {
                // Checking available() first keeps read from blocking, so the loop wakes every 200
                // ms and can notice a closed link.
                if (is.available() == 0) {
                    Thread.currentThread();
                } else {
                    bytes = is.read(buffer);
                    // Without a listener, the raw bytes go to BluetoothPrinter's handler as flag
                    // 152 in msg.obj, unless the buffer starts with AA.
                    if (bytes > 0 && listener != null) {
                        handleData(sliceBytes(buffer, 0, bytes));

                    } else if (bytes != -1) {
                        if (BluetoothPrinter.getInstance().handler != null) {
                            Message msg = BluetoothPrinter.getInstance().handler.obtainMessage();
                            Bundle data = new Bundle();
                            data.putInt("flag", 152);
                            msg.setData(data);
                            msg.obj = sliceBytes(buffer, 0, bytes);

                            String respDeviceState = okio.ByteString.of(buffer).hex().toUpperCase();

                            if (respDeviceState.startsWith("AA")) {
                                //更新超时时间
                                resetTimeout();
                            } else {
                                BluetoothPrinter.getInstance().handler.sendMessage(msg);
                            }
                        }
                    }
                }
                sleep(200);
            } catch (IOException e) {
                Log.i("ConnectedThreadRongta", "run: IOException:" + e);
                // The count is never reset after a success, so the sixth failure over the thread's
                // life disconnects.
                errcount++;
                if (errcount > 5) {
                    e.printStackTrace();
                    if (btSocket != null) {
                        BluetoothPrinter.getInstance().setState(BluetoothPrinter.STATE_NONE);
                        disconnect();
                    }
                }
            } catch (InterruptedException e) {
                Log.i("ConnectedThreadRongta", "run: InterruptedException:" + e);
                errcount++;
                if (errcount > 5) {
                    BluetoothPrinter.getInstance().setState(BluetoothPrinter.STATE_NONE);
                    disconnect();
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Also called by the timeout task and the constructor; it leaves BluetoothPrinter's state and
     * connectedThread unchanged.
     */
    public final void disconnect() {

        closeStreams();
        BluetoothPrinter.getInstance().sendFlagMessage(33);

    }

    /**
     * Each close is tried on its own with its exception ignored, so one failure does not stop the
     * others; a field is set to null only after its close succeeds.
     */
    public final void closeStreams() {
        try {
            if (is != null) {
                is.close();
                is = null;
            }
        } catch (Exception e) {
        }

        try {
            if (os != null) {
                os.close();
                os = null;
            }
        } catch (Exception e) {
        }

        try {
            if (btSocket != null) {
                btSocket.close();
                btSocket = null;
            }
        } catch (Exception e) {
        }

    }
}
