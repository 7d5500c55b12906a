// Stand-in for LitePal 1.x's ClusterQuery: a where clause (with its arguments) and an order,
// then find(class).
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    final String[] conditions;
    String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy, null);
    }
}
