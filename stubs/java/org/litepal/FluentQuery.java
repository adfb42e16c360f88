// Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not on Maven Central): a query built by
// chaining LitePal.where/order/limit/offset, run against one model class's table.
package org.litepal;

import org.litepal.crud.ModelTable;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    private String orderBy;
    private Integer limit;
    private Integer offset;

    FluentQuery() {
    }

    /** ORDER BY clause, e.g. "createTime DESC". */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /** The matching rows as model objects, with their ids set. */
    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(ModelTable.clause(conditions), ModelTable.args(conditions),
                orderBy, limit, offset);
    }

    /** Runs find(modelClass); the rows reach the listener on the main thread. */
    public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
        // The query runs right here on the calling thread before the executor exists, where
        // LitePal runs it on a background thread.
        return new FindMultiExecutor<>(find(modelClass));
    }
}
