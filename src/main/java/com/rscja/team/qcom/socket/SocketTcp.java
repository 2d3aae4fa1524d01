/*
 * Carries raw bytes over one TCP socket and tells observers when the link connects or closes.
 * connect2 opens the socket with a 2 s connect timeout and a 500 ms read timeout, and close2 shuts
 * it down and sets it to null. sendAsync, receiveAsync and receiveWithTimeout each hand the stream
 * work to a pool thread and then poll a flag in 1 ms steps. receive2 and send2 work on the
 * caller's thread instead. readBuffer is scratch space shared by all receive methods, and
 * lastReceived and receiveDone pass results from a worker thread back to the caller. Any
 * IOException on the stream calls close2, which notifies DISCONNECTED.
 */
package com.rscja.team.qcom.socket;

import android.os.SystemClock;
import android.util.Log;

import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.team.qcom.deviceapi.UhfResponseParser;
import com.rscja.team.qcom.utility.LogUtility_qcom;
import com.rscja.utility.StringUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

class SocketTcp extends Transport {

    /**
     * Runs the send and receive tasks submitted by sendAsync, receiveAsync and receiveWithTimeout.
     */
    private ExecutorService executor =  Executors.newFixedThreadPool(20);

    private Socket socket = null;

    private OutputStream output;
    private InputStream input;

    private int port = 0;
    private String ipAddress;

    /**
     * Scratch space for every read, so each read returns at most 4096 bytes.
     */
    private byte[] readBuffer = new byte[4096];

    boolean receiveDone = false;

    private boolean debug = LogUtility_qcom.isDebug();;

    String tag = StringUtility.TAG_PREFIX + "SocketTcpIp";


    /**
     * Reading the field into a local keeps the null check and isConnected on the same object even
     * if close2 sets the field to null in between.
     */
    private boolean isSocketConnected() {
        Socket s = socket;
        return s != null && s.isConnected();
    }

    private boolean writeDone = false;

    @Override
    public boolean sendAsync(final byte[] data) {

        if (!isSocketConnected() || input == null) {
            Log.e(tag, "receiveOnThread disConnect");
            return false;
        }
        writeDone = false;
        final AtomicBoolean done = new AtomicBoolean(false);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isSocketConnected() || output == null){
                    return;
                }
                try {
                    if (debug){
                        Log.d(tag, "send() data=" + StringUtility.bytesHexString(data,data.length));
                    }

                    if (data != null && data.length > 0) {
                        output.write(data);
                        done.set(true);
                        writeDone = true;
                    }
                } catch (IOException ex) {
                    Log.e(tag, "sendOnThread() IOException = " + ex.getMessage() + ",  " + ex.toString());
                    close2();
                }
            }
        });

        // 等待写入完成
        for (int i  =0;i<100;i++){
            if (done.get()){
                return true;
            }
            SystemClock.sleep(1);
        }

        return false;
    }

    /**
     * The reply built by a receive worker thread; it is reset to null before each receiveAsync or
     * receiveWithTimeout.
     */
    byte[] lastReceived = null;

    @Override
    public byte[] receiveAsync() {

        if (!isSocketConnected()  || input == null) {
            Log.e(tag, "receiveOnThread disConnect");
            return null;
        }

        receiveDone = false;
        lastReceived = null;

            executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    int bytesAvailable;
                    while (true) {
                        bytesAvailable = input.available();
                        if (bytesAvailable > 0) {
                            for (int i=0;i<readBuffer.length;i++){
                                readBuffer[i] = 0;
                            }

                            int len = input.read(readBuffer);

                            if (debug) {
                                Log.d(tag, "receive() len=" + len);
                            }

                            if (len > 0) {
                                byte[] buffer = Arrays.copyOf(readBuffer, len);

                                if (debug) {
                                    Log.d(tag, "receive() data=" + StringUtility.bytesHexString(buffer,buffer.length));
                                }

                                // Each read is added to what came before. Example: 10 bytes held
                                // plus a 6-byte read give a 16-byte array with the new bytes at
                                // index 10.
                                byte[] prev = lastReceived;
                                if (prev == null) {
                                    lastReceived = buffer;
                                } else {
                                    byte[] merged = Arrays.copyOf(prev, prev.length + len);
                                    System.arraycopy(buffer, 0, merged, prev.length, len);
                                    lastReceived = merged;
                                }
                            }
                        } else {
                            if (debug) {
                                Log.d(tag, "inputStream.available()=" + bytesAvailable);
                            }
                            break;
                        }
                    }
                } catch (IOException ex) {
                    Log.e(tag, "receiveOnThread() IOException =" + ex.getMessage() + ",  " + ex.toString());
                    close2();
                }

                receiveDone = true;
            }
        });

        // 等待读取完成
        for (int i  =0;i<100;i++){
            if (receiveDone){
                break;
            }
            SystemClock.sleep(1);
        }

        return lastReceived;
    }


    /**
     * Needs an address stored by an earlier connect2; the old socket is closed first so connect2
     * takes the new-socket path.
     */
    public boolean reconnect() {
        if (debug) Log.d(tag, "connect()");

        if (ipAddress == null || ipAddress.isEmpty()) {
            if (debug) Log.d(tag, "connect()  ipString==null ");
            return false;

        } else {
            close2();
            return connect2(ipAddress, port);
        }
    }

    @Override
    public boolean connect2(String ip,int port) {

        if (debug){Log.d(tag, "connect( " + ip + "," + port + ")");}

        this.ipAddress = ip;
        this.port =port;

        notifyStatus(ConnectionStatus.DISCONNECTED);

        if (socket==null) {        //已经断开连接
            try {

                socket = new Socket();
                // Gives up after 2000 ms. The 500 ms read timeout set below limits how long a
                // blocking read can wait before it throws.
                socket.connect(new InetSocketAddress(ip, port),2000);

                output = socket.getOutputStream();
                input = socket.getInputStream();

                socket.setSoTimeout(500);

            } catch (UnknownHostException ex) {
                Log.e(tag, "connect() ex: UnknownHostException");
                // Setting the field back to null keeps the next call on the new-socket path.
                socket = null;
                return false;
            } catch (IOException ex) {
                Log.e(tag, "connect() IOException ex: " + ex.toString());
                socket = null;
                return false;
            }
        } else {

            InetSocketAddress.createUnresolved(ip,port);

            try {
                if (!socket.isConnected()) {
                    if (debug)
                        Log.d(tag, "connect() .....");

                    socket.connect(new InetSocketAddress(ip, port),2000);

                    output = socket.getOutputStream();
                    input = socket.getInputStream();
                } else {
                    Log.e(tag, "connect() already connected");
                }
            } catch (IOException ex) {
                Log.e(tag, "connect()2 ex: IOException");
                return false;

            }
        }

        notifyStatus(ConnectionStatus.CONNECTED);
        Log.e(tag,"connect() true");
        return true;

    }


    @Override
    public byte[] receive2() {

        if (!isSocketConnected() || input==null) {
            if (debug) Log.d(tag, "receive()  isConnected()="+isSocketConnected());
            return null;
        }

        int bytesAvailable = 0;
        try {
            bytesAvailable = input.available();

            if (bytesAvailable > 0) {
                for (int i=0;i<readBuffer.length;i++){
                    readBuffer[i] = 0;
                }
                int len = input.read(readBuffer);

                if(debug) Log.d(tag, "receive() len="+len);

                if (len > 0) {
                    byte[] buffer = Arrays.copyOf(readBuffer, len);

                    if(debug) Log.d(tag, "receive() data="+ StringUtility.bytesHexString(buffer,buffer.length));

                    return buffer;
                }

            } else {
                if (debug) Log.d(tag, "receive() len=0");
            }

        } catch (IOException ex) {
            Log.e(tag, "receive() IOException =" + ex.toString());
            close2();
        }

        return null;
    }

    /**
     * Each shutdown has its own try so one failure does not skip the rest. Observers get
     * DISCONNECTED and true is returned every time, even when no socket was open.
     */
    @Override
    public boolean close2() {
        try {
            if (socket!= null) {

               if( socket.isConnected() && debug){
                   Log.d(tag, "close() already connected");
               }

                try {
                    if (socket.isConnected()) {
                        if(debug) Log.d(tag, "close()  socket.shutdownInput()" );
                        socket.shutdownInput();
                    }
                } catch (IOException ex) {
                    Log.e(tag, "close()  socket.shutdownInput() ex=" + ex.toString());
                }
                try {
                    if(socket.isConnected()){

                        if(debug) Log.d(tag, "close()  socket.shutdownOutput()" );
                        socket.shutdownOutput();
                    }
                } catch (IOException ex) {
                    Log.e(tag, "close()  socket.shutdownOutput() ex=" + ex.toString());
                }

                Log.d(tag, "close()" );
                socket.close();
            }
        } catch (IOException ex) {
            Log.e(tag, "close() IOException ex=" + ex.toString());
        }
        notifyStatus(ConnectionStatus.DISCONNECTED);
        socket = null;

        return true;
    }

    @Override
    public boolean send2(byte[] sendData) {

        if (!isSocketConnected() || output == null || sendData == null){
            return false;
        }

        try {
            if (sendData.length > 0) {
                if(debug) Log.d(tag, "send() data="+ StringUtility.bytesHexString(sendData,sendData.length));

                output.write(sendData);
                return true;
            }

        } catch (IOException ex) {
            Log.e(tag, "send() IOException = "+ex.getMessage()+",  "+ ex.toString());
            close2();
        }

        return false;
    }

    /**
     * Returns false when the hex text converts to nothing.
     */
    private boolean sendHex(String hex) {
        byte[] sendData = StringUtility.hexStringToBytes(hex);

        if(sendData != null && sendData.length > 0) {
            return send2(sendData);
        }

        return false;
    }



    @Override
    public byte[] receiveWithTimeout(final int timeoutMillis) {
        if (!isSocketConnected() || input == null) {
            Log.e(tag, "receiveOnThread disConnect");
            return null;
        }
        receiveDone = false;
        lastReceived = null;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime=SystemClock.uptimeMillis();
                    byte[] buffer = new byte[4096];
                    int index = 0;
                    while (SystemClock.uptimeMillis() - startTime < timeoutMillis) {
                        int bytesAvailable = input.available();
                        if (bytesAvailable > 0) {
                            Arrays.fill(readBuffer,((byte)0));
                            int len = input.read(readBuffer);
                            if (debug) {
                                Log.d(tag, "receive() len=" + len);
                            }

                            if (len > 0) {
                                for (int k = 0; k < len; k++){
                                    if (index<buffer.length){
                                        buffer[index++] = readBuffer[k];
                                    }
                                }
                                if (debug) {
                                    Log.d(tag, "receive() data=" + StringUtility.bytesHexString(buffer,index));
                                }
                                if (UhfResponseParser.getInstance().checkResponse(buffer,index)){
                                    lastReceived = Arrays.copyOfRange(buffer,0,index);
                                    if (debug) {
                                        Log.d(tag, "receive() data ok!");
                                    }
                                    break;
                                }else {
                                    if (debug) {
                                        Log.d(tag, "receiveOnThread 数据校验失败!");
                                    }
                                }
                            }else {
                                SystemClock.sleep(1);
                            }
                        } else {
                            SystemClock.sleep(1);
                            if (debug) {
                                Log.d(tag, "inputStream.available()=" + bytesAvailable);
                            }
                        }
                    }
                } catch (IOException ex) {
                    Log.e(tag, "receiveOnThread() IOException= " + ex.getMessage() + ",  " + ex.toString());
                    close2();
                }

                receiveDone = true;
            }
        });

        // 等待读取完成
        for (int i = 0; i < timeoutMillis+100; i++) {
            if (receiveDone) {
                break;
            }
            SystemClock.sleep(1);
        }

        return lastReceived;
    }



    /**
     * setChanged is required because Observable.notifyObservers does nothing unless the changed
     * flag is set.
     */
    private void notifyStatus(ConnectionStatus status) {
        setChanged();
        notifyObservers(status);
    }


}
