package unnamed;

import com.google.common.base.Function;

/** The mapping step of AsyncStep kind 1: hands each written result on as it is. */
public final class ResultMapper implements Function {
    @Override
    public Object apply(Object result) {
        return result;
    }
}
