/*
 * Adapts a platform SQLiteStatement to SupportSQLiteStatement. Argument binding is inherited from
 * FrameworkSQLiteProgram, and each execute or query method delegates straight to the wrapped
 * statement.
 */
package com.ixvonix.lib;

import android.database.sqlite.SQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

public class SqliteStatementWrapper extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sqliteStatement) {
        super(sqliteStatement);
        // The same statement is handed to the superclass and kept here, so arguments bound through
        // the inherited methods apply to these executions.
        this.statement = sqliteStatement;
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
