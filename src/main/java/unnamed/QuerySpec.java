/*
 * Pairs a DataNodeHolder path with QueryParams and gives the pair value semantics, so specs with
 * equal path and params compare and hash alike. forPath attaches the shared default params, while
 * fromMap rebuilds params from a map with short keys.
 */
package unnamed;

import java.util.HashMap;

public final class QuerySpec {
    public final DataNodeHolder path;
    public final QueryParams params;

    public QuerySpec(DataNodeHolder path, QueryParams params) {
        this.path = path;
        this.params = params;
    }

    public static QuerySpec forPath(DataNodeHolder snapshotHolder) {
        return new QuerySpec(snapshotHolder, QueryParams.DEFAULT);
    }

    public static QuerySpec fromMap(DataNodeHolder path, HashMap map) {
        IndexNode indexNode;
        QueryParams queryParams = new QueryParams();
        // A missing "l" key leaves limit null, and a non-Integer value throws ClassCastException.
        queryParams.limit = (Integer) map.get("l");
        // "sn" is read only when "sp" is present, so a lone "sn" is ignored; "en" depends on "ep"
        // the same way.
        if (map.containsKey("sp")) {
            queryParams.startNode = QueryParams.indexNode(ValueNode.parse(map.get("sp"), Constants.DEFAULT_NODE_KIND));
            String str = (String) map.get("sn");
            if (str != null) {
                queryParams.startName = StringCodec.encode(str);
            }
        }
        if (map.containsKey("ep")) {
            queryParams.endNode = QueryParams.indexNode(ValueNode.parse(map.get("ep"), Constants.DEFAULT_NODE_KIND));
            String str2 = (String) map.get("en");
            if (str2 != null) {
                queryParams.endName = StringCodec.encode(str2);
            }
        }
        String str3 = (String) map.get("vf");
        if (str3 != null) {
            // Any view value other than "l" maps to 2; e.g. "r" gives 2.
            queryParams.viewType = str3.equals("l") ? 1 : 2;
        }
        String str4 = (String) map.get("i");
        if (str4 != null) {
            if (str4.equals(".value")) {
                indexNode = ValueIndex.INSTANCE;
            } else if (str4.equals(".key")) {
                indexNode = KeyIndex.INSTANCE;
            } else if (str4.equals(".priority")) {
                // ".priority" is reported instead of mapped, and if that call returns, fromMap
                // returns null.
                Assert.invalid("queryDefinition shouldn't ever be .priority since it's the default");
                return null;
            } else {
                // Any other string is taken as a child path to index by; e.g. "age" becomes a
                // PathIndex over DataNodeHolder("age").
                indexNode = new PathIndex(new DataNodeHolder(str4));
            }
            queryParams.index = indexNode;
        }
        return new QuerySpec(path, queryParams);
    }

    public final boolean isDefaultIndex() {
        QueryParams queryParams = this.params;
        return queryParams.isFiltered() && queryParams.index.equals(DefaultIndex.INSTANCE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || QuerySpec.class != obj.getClass()) {
                return false;
            }
            QuerySpec querySpec = (QuerySpec) obj;
            if (!this.path.equals(querySpec.path) || !this.params.equals(querySpec.params)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier combination over the same two fields that equals compares, so equal
        // specs hash alike.
        return this.params.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return this.path + ":" + this.params;
    }
}
