/*
 * Implements SupportSQLiteOpenHelper by forwarding the database name, the write-ahead-logging
 * setting and getDelegate to a wrapped helper. close acts on the nested WrappedStatement instead
 * of the helper.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.Objects;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SupportDatabaseWrapper implements SupportSQLiteOpenHelper, DelegatingHelper {
    /**
     * No constructor here sets either public field, so both must be assigned before any method is
     * called, or a NullPointerException follows.
     */
    public SupportDatabaseWrapper.WrappedStatement wrappedStatement;
    public SupportSQLiteOpenHelper delegate;

    @Override
    public void close() {
        // The statement's close declares IOException, which this close cannot. sneakyThrow
        // rethrows it unchanged without wrapping it.
        try {
            this.wrappedStatement.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }


    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteStatement compileStatement() {
        Objects.requireNonNull(this.wrappedStatement.delegate);
        throw null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class WrappedStatement implements SupportSQLiteStatement {

        public StatementDelegate delegate;

        @Override
        public void close() throws IOException {
            throw null;
        }
    }
}
