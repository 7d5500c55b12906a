/*
 * Deep-copies a Serializable object with Java serialization: it writes the object to an in-memory
 * byte array, then reads a new object graph back. The private constructor leaves only the static
 * helper, which OrderListBean and OrderOffLineListBean call once for each row they generate.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 订单列表拆行时复制订单（序列化后读回，字段原样保留）
 */
final class BeanCopy {
    private BeanCopy() {
    }

    /**
     * Every object reachable from bean must be Serializable. Otherwise writeObject throws, and the
     * failure comes back as an unchecked IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copyOf(T bean) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            // Closing the stream flushes buffered data, so toByteArray on the next line sees the
            // whole object.
            out.close();
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
