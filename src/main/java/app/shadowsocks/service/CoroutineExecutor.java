package app.shadowsocks.service;

import bk.e_2;
import bk.h0_2;
import bk.v0_2;

import java.util.concurrent.Executor;

import ru.evsania.shadowsocks.RunnableCoroutine;

// Runs each submitted task in its own coroutine.
public final class CoroutineExecutor implements Executor {
    /**
     * Returns without waiting for r; each call wraps r in a new RunnableCoroutine.
     */
    @Override
    public void execute(Runnable r) {
        e_2.c(h0_2.a(v0_2.c), null, null, new RunnableCoroutine(r, null), 3);
    }
}
