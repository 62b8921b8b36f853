/*
 * One shared single-thread executor: every task passed to diskIO runs alone, in submission order.
 */
package com.talrera.compose.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Executor DISK_IO = Executors.newSingleThreadExecutor();

    public static Executor diskIO() {
        return DISK_IO;
    }
}
