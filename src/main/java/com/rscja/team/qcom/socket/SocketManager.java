/*
 * Runs UHF tag inventory and command exchanges over one TCP connection held in a SocketTcp, and
 * tracks whether that connection is up through socket status notifications. Commands go out with
 * sendCommand or sendAndReceive, and both refuse to run while an inventory is active.
 * startInventory starts two pool threads that share tagParser. ReceiveRunnable feeds raw socket
 * bytes into it, and ParseRunnable pulls frames out, turns each payload into a UHFTAGInfo and puts
 * it on tagQueue, which callers drain with pollTag. A successful connect must come first, because
 * it creates the thread pool that startInventory uses.
 */
package com.rscja.team.qcom.socket;

import android.util.Log;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.team.qcom.deviceapi.UhfProtocol;
import com.rscja.team.qcom.deviceapi.UhfResponseParser;
import com.rscja.team.qcom.utility.LogUtility_qcom;
import com.rscja.utility.StringUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SocketManager implements Observer {

    /**
     * Switches on logging and, in ParseRunnable, the per-length frame statistics that are logged
     * when parsing stops.
     */
    public boolean debug = LogUtility_qcom.isDebug();

    /**
     * Changed only by update from socket notifications; getConnectStatus2 returns DISCONNECTED
     * from it directly but otherwise may probe the device.
     */
    private ConnectionStatus connectStatus = ConnectionStatus.DISCONNECTED;

    String logTag = StringUtility.TAG_PREFIX +"SocketManage";

    /**
     * Volatile because the caller thread sets it while both worker loops read it on every pass;
     * while true it also blocks sendCommand and sendAndReceive.
     */
    private volatile boolean running = false;

    SocketTcp socket = new SocketTcp();

    /**
     * Created by the first successful connect and set back to null by shutdownExecutor, so
     * startInventory works only after a connect.
     */
    ExecutorService executor = null;


    LinkedBlockingQueue<Byte> byteQueue = new LinkedBlockingQueue<Byte>(20480);
    /**
     * Bounded at 10240 tags; ParseRunnable uses offer, so when the queue is full new tags are
     * dropped rather than blocking the parser.
     */
    LinkedBlockingQueue<UHFTAGInfo> tagQueue = new LinkedBlockingQueue<UHFTAGInfo>(10240);


    UhfProtocol protocol = UhfProtocol.getInstance();

    ArrayList<Byte> byteBuffer = new ArrayList<Byte>();


    private int maxRetry = 10;
    private byte[] buffer = new byte[1024];
    /**
     * Shared by the two inventory threads: ReceiveRunnable appends socket bytes here, and
     * ParseRunnable takes complete frames out.
     */
    com.rscja.team.qcom.frame.FrameBuffer tagParser = new com.rscja.team.qcom.frame.FrameBuffer();

    /**
     * Maps frame length to how many tag frames had that length; only the parse thread fills it,
     * and only in debug mode.
     */
    HashMap<Integer, Integer> lengthCounts = new HashMap<>();

    /**
     * Registering here lets update follow every connect and close notification the socket sends.
     */
    public SocketManager() {
        socket.addObserver(this);
    }


    public void removeObserver(Observer observer){
        socket.deleteObserver(observer);
    }

    public boolean sendData(byte[] buffer){
        return  socket.sendAsync(buffer);
    }

    public boolean isRunning(){
        return running;
    }

    /**
     * Queues are cleared so results from an earlier run do not mix in. running is set before the
     * tasks are submitted so their loops do not exit at once. A call made while already running
     * does nothing.
     */
    public void startInventory() {
        if (!this.running) {
            this.byteQueue.clear();
            this.tagQueue.clear();

            this.running = true;
            this.executor.execute(new ReceiveRunnable());
            this.executor.execute(new ParseRunnable());
        }
    }


    /**
     * The first 300 ms lets the worker threads keep reading and parsing before running is cleared.
     * The next 50 ms covers their idle sleeps of 5 to 10 ms so they can see the flag. Interrupts
     * during either sleep are ignored.
     */
    public  void stopInventory() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException ex) {
        }
        this.running = false;
        try {
            Thread.sleep(50);
        } catch (InterruptedException ex) {
        }
    }


    /**
     * shutdownNow interrupts any worker still sleeping, and the wait lasts at most 5 seconds.
     * Setting executor to null makes the next successful connect build a new pool.
     */
    private void shutdownExecutor() {
        this.running = false;
        if (executor != null) {
            this.executor.shutdownNow();
            try {
                this.executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                if (this.debug) Log.d(logTag, "stopInventoryThread e= " + ex.toString());
            }
            if (this.debug)
                Log.d(logTag, "executorService.isTerminated() = " + this.executor.isTerminated());

            this.executor = null;
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        System.out.println("SocketManage update status="+arg.toString());

        if( (ConnectionStatus)arg == ConnectionStatus.CONNECTED){
            connectStatus = ConnectionStatus.CONNECTED;
        }else {
            connectStatus = ConnectionStatus.DISCONNECTED;
        }
    }


    public void addObserver(Observer observer) {
        socket.addObserver(observer);
    }

    /**
     * When the link is believed up and no inventory is running, the device is probed with a
     * version command. An empty or missing reply closes the socket and reports DISCONNECTED.
     * During an inventory the probe cannot run, so the cached status is returned.
     */
    public ConnectionStatus getConnectStatus2() {

        if (this.debug) Log.d(logTag, "getConnectStatus()　curr_status＝"+ connectStatus + "  isRuning="+ running+"  startTime="+System.currentTimeMillis());


        if( connectStatus == ConnectionStatus.DISCONNECTED ){
            return ConnectionStatus.DISCONNECTED;
        }
        if( !running ){
            //发送版本命令进行测试
            if (this.debug) Log.d(logTag, "getConnectStatus()　getVersionSendData");
            byte[] bArr = sendAndReceive(this.protocol.getVersionSendData());
            if (bArr == null || bArr.length == 0) {
                if (this.debug) Log.d(logTag, "getConnectStatus()　STATUS_DISCONNECT   endTime="+System.currentTimeMillis());
                socket.close2();
                return ConnectionStatus.DISCONNECTED;
            }
            if (this.debug) Log.d(logTag, "getConnectStatus()　STATUS_CONNECT endTime="+System.currentTimeMillis());
            return ConnectionStatus.CONNECTED;
        }

        return connectStatus;
    }


    /**
     * A zero timeout makes this return null at once when no tag is waiting; it never blocks.
     */
    public UHFTAGInfo pollTag() {
        try {
           return  tagQueue.poll(0L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
        }
        return null;
    }



    /**
     * Only a successful connect creates the 20-thread pool, and a pool that already exists is
     * reused.
     */
    public boolean connect(String ip, int port) {

        boolean r =  socket.connect2(ip,port);

        if( r && this.executor == null){
            this.executor = Executors.newFixedThreadPool(20);
        }

        return r;

    }

    /**
     * The inventory is stopped before the pool is shut down so the workers can leave their loops;
     * the result is close2's result.
     */
    public boolean disconnect(){

        stopInventory();
        shutdownExecutor();

        return socket.close2();
    }

    /**
     * Returns true only if the write finished within sendAsync's short wait.
     */
    public boolean sendCommand(byte[] send) {
        if (this.running) {
            if (this.debug) Log.d(logTag, "盘点中,发送数据失败!");
            return false;
        }
        return  socket.sendAsync(send);
    }

    /**
     * Copies the first size bytes without removing them from src; returns null if src is null or
     * holds fewer than size bytes.
     */
    private byte[] takeBytes(ArrayList<Byte> src, int size) {
        if (src == null || src.size() < size){
            return null;
        }
        byte[] dst = new byte[size];
        for (int i = 0; i < size; ++i){
            dst[i] = (byte) src.get(i);
        }

        return dst;
    }


    /**
     * Returns null during an inventory, when the send fails, or when no valid response arrives
     * within 3500 ms.
     */
    public byte[] sendAndReceive(byte[] inSendData) {

        if (this.running) {
            if (this.debug) Log.d(logTag, "盘点中,收发数据失败!");
            return null;
        }
        if (this.debug) Log.d(logTag, "sendAndreceive()");


        // Drains and discards bytes already waiting on the stream, so they are not read as part of
        // this command's reply.
        socket.receiveAsync();

        boolean r = sendCommand(inSendData);

        byte[] buffer = null;

        if( r ){
            Arrays.fill(this.buffer, (byte)0);
            buffer = socket.receiveWithTimeout(3500);
        }

        return buffer;
    }


    /**
     * Polls the socket without blocking and moves each packet into tagParser; byteLen is a running
     * total used only for the debug log.
     */
    private class ReceiveRunnable implements Runnable {
        private ReceiveRunnable() {
        }

        public void run() {
            int byteLen = 0;
            tagParser.reset();

            while (isRunning()) {

                byte[] recvPacket = socket.receive2();

                if( recvPacket != null && recvPacket.length>0){

                    tagParser.append(recvPacket);  //放入缓冲区

                    byteLen += recvPacket.length;
                    if(debug) Log.d(logTag, "ParseTagRunnable socketTcp.receive size="+byteLen );
                }else{
                    // Sleeps only when nothing was read, to avoid a busy loop; the nap is 10 ms in
                    // debug mode and 5 ms otherwise.
                    try {
                        if(debug) {
                            Thread.sleep(10);
                        }else{
                            Thread.sleep(5);
                        }
                    } catch (InterruptedException ex) {
                    }
                }

            }
            if(debug) Log.d(logTag, "-----------------InventoryRunnable  return------------------");
        }
    }




    /**
     * Turns buffered frames into tags until running goes false; frames whose payload fails to
     * parse are skipped.
     */
    private class ParseRunnable implements Runnable {
        private ParseRunnable() {
        }

        public void run() {
            byteBuffer.clear();
            lengthCounts.clear();

            while (isRunning()) {
                try {
                    com.rscja.team.qcom.frame.FrameParser.Frame tag = tagParser.nextFrame();
                    if (tag==null){
                        Thread.sleep(5);
                        continue;
                    }
                    UHFTAGInfo taginfo = UhfResponseParser.getInstance().parseTagData(tag.payload);
                    if (taginfo == null) {
                        if(debug) Log.d(logTag, "ParseTagRunnable 失败");
                    } else {
                        tagQueue.offer(taginfo);

                        if(debug){
                            int size = tag.rawData.length;
                            if( lengthCounts.containsKey(size)){
                                lengthCounts.put(size,lengthCounts.get(size)+1);
                            }else{
                                lengthCounts.put(size,1);
                            }
                        }
                    }

                } catch (Exception ex) {
                    // Any exception, including an interrupt from shutdownNow during the sleep, is
                    // logged and the loop goes on; only running becoming false ends it.
                    if (debug) Log.d(logTag, "ParseTagRunnable  InterruptedException =" + ex.toString());
                }
            }

            // Example: three 24-byte frames and one 30-byte frame give totalPacket 4 and totalByte
            // 3*24+30 = 102.
            if(debug){
                int totalPacket = 0;
                int totalByte = 0;
                for (Map.Entry<Integer, Integer> entry : lengthCounts.entrySet()) {
                    totalPacket +=entry.getValue();
                    totalByte +=(entry.getKey()*entry.getValue());
                    Log.d(logTag, "解析完成：标签数据帧长度："+ entry.getKey().intValue() + "   次数:" + entry.getValue().intValue()+"   字节数:"+ (entry.getKey().intValue() * entry.getValue().intValue()));
                }
                Log.d(logTag, "解析完成：数据帧总长度："+ totalPacket  + "  字节总数："+totalByte) ;
            }



        }
    }

}
