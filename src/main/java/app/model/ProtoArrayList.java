/*
 * Backs repeated fields with a read-only view of an ArrayList. Only get and size are overridden,
 * so add, set and remove throw UnsupportedOperationException from AbstractList.
 */
package app.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/** A repeated field's list; EMPTY_LIST, shared by every empty field, can't be changed. */
public final class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E>, RandomAccess {
    public static final ProtoArrayList<Object> EMPTY_LIST = new ProtoArrayList<>(new ArrayList<>());

    private final List<E> items;

    /**
     * The constructor is private, so EMPTY_LIST is the only instance.
     */
    private ProtoArrayList(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
