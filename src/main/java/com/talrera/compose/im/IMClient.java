/*
 * start closes any earlier socket, registers the singleton on EventBus and starts a daemon reader
 * thread. read opens the socket, writes the auth line, marks the client connected, posts MsgEvent
 * 2021 with false, and then passes each line to receive until the stream ends or fails. Outgoing
 * stanzas go through a single-thread executor, so they leave in the order they were queued and the
 * caller does not wait on the socket. When a reader ends, it closes the connection and posts 2021
 * with true only if its socket is still the current one, so an old reader does not tear down a
 * newer connection.
 */
package com.talrera.compose.im;

import com.talrera.bean.RefreshLiveRoomInfoBean;
import com.talrera.bean.im.FanshangOverTimeIq;
import com.talrera.bean.im.FanshangRefresh;
import com.talrera.bean.im.FanshangStartNoticeIq;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.im.Query;
import com.talrera.bean.live.BajiStartNoticeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.app.AppConfig;
import com.talrera.module.wawajiLive.GameStartSendIq;
import com.talrera.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * The IM (game control) connection: XML stanzas, one a line, over a socket to AppConfig.IM_ADDRESS.
 * Each stanza received is parsed into its bean, chosen by its query's xmlns, and posted on EventBus.
 */
public class IMClient {
    /**
     * Eager singleton created when the class loads; getIns returns this same instance on every
     * call.
     */
    private static final IMClient INS = new IMClient();
    /**
     * Captures the xmlns value of the first query element; for example <query
     * xmlns="jabber:iq:doll:gameStatus"> yields jabber:iq:doll:gameStatus, which selects
     * GameStatusIq from TYPES. One space must separate query from xmlns, and the value must be in
     * double quotes.
     */
    private static final Pattern XMLNS = Pattern.compile("<query xmlns=\"([^\"]+)\"");
    /**
     * Maps an xmlns to the bean class that parseXml should fill; an xmlns not listed here gives
     * null, and that stanza is dropped.
     */
    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        // gameStart uses GameStartSendIq in both directions: sendMessageV2 writes it, and a
        // received gameStart is parsed into it as well.
        TYPES.put("jabber:iq:doll:gameStart", GameStartSendIq.class);
        // operatDoll answers parse into the empty Query, so only the fact that a reply arrived is
        // posted.
        TYPES.put("jabber:iq:doll:operatDoll", Query.class);
        TYPES.put("jabber:iq:doll:gameResult", GameResultIq.class);
        TYPES.put("jabber:iq:doll:gameStatus", GameStatusIq.class);
        TYPES.put("jabber:iq:doll:startNotice", StartNoticeIq.class);
        TYPES.put("jabber:iq:doll:bajiStartNotice", BajiStartNoticeIq.class);
        TYPES.put("jabber:iq:doll:holdMachine", HoldMachineContent.class);
        TYPES.put("jabber:iq:doll:machineError", MachineErrorIq.class);
        TYPES.put("jabber:iq:doll:nextDollChange", NextDollChangeIq.class);
        TYPES.put("jabber:iq:doll:onePutWawa", OnePutWawa.class);
        TYPES.put("jabber:iq:doll:roomReserve", RoomReserveIq.class);
        // RefreshLiveRoomInfoBean declares no fields, so the stanza's content is dropped and only
        // an empty instance is posted.
        TYPES.put("jabber:iq:doll:refreshRoom", RefreshLiveRoomInfoBean.class);
        TYPES.put("jabber:iq:doll:firstDrawStartNotice", FanshangStartNoticeIq.class);
        TYPES.put("jabber:iq:doll:firstDrawOverTime", FanshangOverTimeIq.class);
        TYPES.put("jabber:iq:doll:firstDrawRefresh", FanshangRefresh.class);
    }

    /**
     * One thread writes every stanza in queue order, which keeps socket writes off the caller's
     * thread and stops lines from interleaving.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * These are volatile because start, close and sendMessage run on caller threads while read
     * assigns the values on the reader thread.
     */
    private volatile Socket socket;
    private volatile PrintWriter out;
    private volatile boolean connected;

    public static IMClient getIns() {
        return INS;
    }

    /** (Re)connects and signs in with the session; stanzas are read on a thread of its own. */
    public synchronized void start(String sessionId) {
        // Closes any previous socket so that its reader's blocked readLine ends; that reader skips
        // the cleanup below when socket no longer holds its own socket.
        close();
        // Registering only once keeps repeated start calls from subscribing the singleton twice;
        // EventBus then delivers Message events to onEventBackgroundThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The value must have the form host:port; a missing port or a non-numeric one throws on
        // the reader thread inside the lambda, before read and its catch are reached.
        String[] address = AppConfig.IM_ADDRESS.split(":");
        // The socket is opened on this thread because connecting and readLine both block.
        Thread reader = new Thread(() -> read(address[0], Integer.parseInt(address[1]), sessionId), "im");
        // Daemon, so a reader blocked on the socket does not keep the process's JVM from exiting.
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * True from just after the auth line is written until close; it does not show that the server
     * accepted the session.
     */
    public boolean isIMConnected() {
        return connected;
    }

    /** Queues one stanza; false when not connected. */
    public boolean sendMessage(String xml) {
        // Reads the volatile field once, so the check and the queued write use the same writer
        // even if another thread closes or reconnects in between.
        PrintWriter writerOut = out;
        if (!connected || writerOut == null) {
            // Nothing is queued while disconnected; the caller decides whether to retry or drop
            // the stanza.
            return false;
        }
        // Newlines become spaces so the stanza stays on one line, as the one-stanza-per-line
        // framing requires; true means queued, not written, and PrintWriter records write errors
        // instead of throwing them.
        writer.execute(() -> writerOut.println(xml.replace('\n', ' ')));
        return true;
    }

    /**
     * Serializes the bean with iq as its root tag: simple public fields become attributes, and
     * object fields become child elements.
     */
    public boolean sendMessageV2(GameStartSendIq iq) {
        return sendMessage(IMUtils.toXml(iq, "iq"));
    }

    /** A chat message the room posts for its route is sent; messages received are not. */
    public void onEventBackgroundThread(Message message) {
        // Every Message posted on EventBus reaches this method, including those that receive
        // posts; only the to value decides which are written, and the constant-first equals
        // accepts a null to.
        if ("live_route.mk".equals(message.to)) {
            sendMessage(IMUtils.toXml(message, "message"));
        }
    }

    /**
     * Runs on the reader thread for the whole life of one connection and returns only after the
     * stream ends or an error occurs.
     */
    private void read(String host, int port, String sessionId) {
        Socket s = null;
        try {
            // A connect that fails goes straight to the catch, and connected stays false.
            s = new Socket(host, port);
            // Published before connected is set, so a close called from start can shut down this
            // socket.
            socket = s;
            // Auto-flushes on println, so the auth line and each stanza leave as soon as they are
            // written.
            out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            // The auth stanza goes out directly on out rather than through the writer queue, so it
            // is the first line the server receives.
            out.println("<auth sid=\"" + sessionId + "\"/>");
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // Set only after auth is written, so sendMessage cannot queue a stanza ahead of it.
            connected = true;
            // MsgEvent 2021 with obj false follows a connect, and the same code with true follows
            // a loss, so subscribers tell the two apart by obj.
            EventBus.getDefault().post(MsgEvent.obtain(2021, false));
            // Each line is one stanza; readLine returns null when the server closes the stream,
            // which ends the loop normally.
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                receive(line);
            }
        } catch (Exception e) {
            // Connect and read errors are logged here, and the cleanup below still runs.
            LogUtil.e("IM connection: " + e);
        }
        // An old reader whose socket start has already closed sees a different value here and
        // leaves the new connection alone; a failed connect leaves s null, which matches a null
        // socket, so that failure is also reported as a loss.
        if (socket == s) {
            close();
            EventBus.getDefault().post(MsgEvent.obtain(2021, true));
        }
    }

    /**
     * Chooses the bean type, parses the line and posts the result; a line that matches nothing is
     * dropped without a log.
     */
    private void receive(String line) {
        // Chat messages are recognized by their start tag alone, so the line must begin exactly
        // with <message, with no leading whitespace.
        Class<?> type = line.startsWith("<message") ? Message.class : null;
        Matcher matcher = XMLNS.matcher(line);
        // xmlns is looked up only when the line is not a message; for example a line with <query
        // xmlns="jabber:iq:doll:machineError"> becomes a MachineErrorIq.
        if (type == null && matcher.find()) {
            type = TYPES.get(matcher.group(1));
        }
        // parseXml returns null for malformed XML or a failed field conversion, so such stanzas
        // are logged there and not posted.
        Object bean = type == null ? null : IMUtils.parseXml(line, type);
        if (bean != null) {
            // Delivery starts on the reader thread, so a slow subscriber on the posting thread
            // delays the reading of the next line.
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * Marks the client disconnected before closing, so sendMessage stops queuing at once; closing
     * the socket makes a readLine blocked in the reader throw.
     */
    private void close() {
        connected = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        }
        // out still points at the old writer, but sendMessage refuses to use it because connected
        // is false.
        socket = null;
    }
}
