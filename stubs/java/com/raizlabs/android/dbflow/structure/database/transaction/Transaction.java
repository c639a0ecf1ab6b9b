// Replacement for the DBFlow 4 runtime: Transaction, runs an ITransaction on a background thread and reports on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class Transaction {
    /**
     * Here one daemon thread serves every database. DBFlow 4 queues each database's transactions
     * on that database's own transaction manager.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static Handler mainHandler;

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success success;
    private final Error error;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        success = builder.success;
        error = builder.error;
    }

    public ITransaction transaction() {
        return transaction;
    }

    /** Queues the transaction; the callbacks come on the main thread. */
    public void execute() {
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                executeSync();
            }
        });
    }

    public void executeSync() {
        try {
            databaseDefinition.executeTransaction(transaction);
            if (success != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        success.onSuccess(Transaction.this);
                    }
                });
            }
        } catch (final Throwable throwable) {
            if (error == null) {
                throw new RuntimeException("An exception occurred while executing a transaction", throwable);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    error.onError(Transaction.this, throwable);
                }
            });
        }
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success success;
        Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
