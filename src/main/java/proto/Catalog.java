/*
 * A message type with one repeated field: a list of CatalogItem values stored as field 1. The
 * parsing constructor, reached through PARSER, reads tags from the input into item_ and gathers
 * any other tags as unknown fields. a() writes the items back out, f() caches the encoded size,
 * and j() caches whether every item passes its own j(). CatalogBuilder collects items, either from
 * other Catalogs or from parsed input; buildPartial hands its list to a new Catalog, and b() also
 * requires j() to pass.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import marker.ConstructorMarker;
import validation.IncompleteMessageException;

public final class Catalog extends yr.h_2
implements yr.q_2 {

    /**
     * Every parse goes through the parsing constructor; CatalogBuilder.mergeFrom(input) calls this
     * object directly.
     */
    public static yr.r_2<Catalog> PARSER =
        new yr.b_2() {
        @Override
        public Object a(yr.d_2 input,
                 yr.f_2 extensionRegistry)
        throws yr.j_2 {
            return new Catalog(input, extensionRegistry, null);
        }
    };

    public static final Catalog defaultInstance = new Catalog();

    /**
     * -1 means not yet checked; after its first check j() stores 1 for pass or 0 for fail.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until f() first runs; every later f() call returns this cached value.
     */
    public int memoizedSerializedSize = -1;
    public final yr.c_2 unknownFields;
    public List<CatalogItem> item_;

    static {
        // The no-arg constructor leaves item_ null, so the default instance gets the shared empty
        // list here.
        defaultInstance.item_ = Collections.emptyList();
    }

    public Catalog(yr.h_2.b_2 builder, ConstructorMarker marker) {
        super(builder);
        this.unknownFields = builder.d;
    }

    @Override
    public void a(yr.e_2 output)
    throws IOException {
        // f() runs first so that memoizedSerializedSize is filled in before writing; its return
        // value is discarded here.
        f();
        for (int i = 0; i < item_.size(); i++) {
            // Items are written in list order under field number 1, and unknown fields are written
            // after all of them.
            output.r(1, item_.get(i));
        }
        output.u(unknownFields);
    }

    @Override
    public yr.p_2.a_2 d() {
        CatalogBuilder builder = new CatalogBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public int f() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The size is the sum of e(1, item) over the items plus the size of the unknown fields;
        // with no items and no unknown fields it is 0.
        for (int i = 0; i < item_.size(); i++) {
            size += yr.e_2
                .e(1, item_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public yr.p_2.a_2 i() {
        return new CatalogBuilder();
    }

    @Override
    public final boolean j() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // One failing item is enough to cache 0; an empty list passes.
        for (int i = 0; i < item_.size(); i++) {
            if (!item_.get(i).j()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public Catalog() {
        this.unknownFields = yr.c_2.d;
    }

    public Catalog(yr.d_2 input, yr.f_2 extensionRegistry, ConstructorMarker marker) throws yr.j_2 {
        // item_ starts as the shared empty list; bit 0x1 of mutable_bitField0_ records that a
        // private ArrayList has replaced it, so items are never added to the shared list.
        item_ = Collections.emptyList();
        int mutable_bitField0_ = 0;
        yr.c_2.b_2 unknownFieldsBuilder =
            yr.c_2.x();
        yr.e_2 output =
            yr.e_2.k(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 ends the loop. Tags are field number times 8 plus wire type, so 10 =
                // 1 × 8 + 2 is field 1 in length-delimited form. Any other tag goes to input.r
                // together with output, which writes into unknownFieldsBuilder, and a false result
                // from input.r also ends the loop.
                int tag = input.o();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!input.r(tag, output)) {
                        done = true;
                    }
                    break;
                }
                case 10:
                {
                    if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                        item_ = new ArrayList<CatalogItem>();
                        mutable_bitField0_ |= 0x00000001;
                    }
                    item_.add(input.h(CatalogItem.PARSER, extensionRegistry));
                    break;
                }
                }
            }
        } catch (yr.j_2 e) {
            // Attaching the partly read message lets CatalogBuilder.mergeFrom(input) keep whatever
            // was read before the failure.
            e.d = this;
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rethrown as yr.j_2 with the same message, so callers handle a
            // single exception type.
            yr.j_2 wrapped = new yr.j_2(e.getMessage());
            wrapped.d = this;
            throw wrapped;
        } finally {
            // This runs on failure as well, so a partial message also gets a read-only list and
            // its unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                item_ = Collections.unmodifiableList(item_);
            }
            try {
                output.j();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.c();
            }
        }
    }

    public static final class CatalogBuilder extends yr.h_2.b_2
        implements yr.q_2 {
        /**
         * Bit 0x1 is set only while item_ is an ArrayList this builder created. While it is clear,
         * item_ may be the shared empty list or a list shared with a message, so it must be copied
         * before anything is added.
         */
        public int bitField0_;
        public List<CatalogItem> item_ = Collections.emptyList();

        @Override
        public yr.p_2.a_2 F(yr.d_2 input, yr.f_2 extensionRegistry) throws yr.j_2 {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        @Override
        public yr.p_2 b() {
            Catalog result = buildPartial();
            // b() is buildPartial plus the j() check, and it throws IncompleteMessageException if
            // the check fails.
            if (!result.j()) {
                throw new IncompleteMessageException();
            }
            return result;
        }

        @Override
        public Object clone() {
            CatalogBuilder builder = new CatalogBuilder();
            // The copy goes through buildPartial, which also makes this builder's own list
            // read-only; the two builders then share that list until one of them adds to it.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public yr.a_2.a_3 k_4(yr.d_2 input, yr.f_2 extensionRegistry) throws yr.j_2 {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        @Override
        public yr.h_2.b_2 m_4() {
            CatalogBuilder builder = new CatalogBuilder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public yr.h_2.b_2 n(yr.h_2 message) {
            mergeFrom((Catalog) message);
            return this;
        }

        public Catalog buildPartial() {
            Catalog result = new Catalog(this, null);
            // The list is wrapped and the bit cleared, so the new Catalog and this builder share
            // one read-only list; a later merge copies it before appending.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                item_ = Collections.unmodifiableList(item_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.item_ = item_;
            return result;
        }

        public CatalogBuilder mergeFrom(Catalog other) {
            // Merging the default instance changes nothing, not even the unknown fields.
            if (other == Catalog.defaultInstance) return this;
            if (!other.item_.isEmpty()) {
                // An empty builder takes other's list as it is, without copying. For example, a
                // builder holding [a] merged with [b, c] first copies [a] into a new ArrayList,
                // then ends up with [a, b, c].
                if (item_.isEmpty()) {
                    item_ = other.item_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    if ((bitField0_ & 0x00000001) != 0x00000001) {
                        item_ = new ArrayList<CatalogItem>(item_);
                        bitField0_ |= 0x00000001;
                    }
                    item_.addAll(other.item_);
                }

            }
            // d holds the builder's unknown fields, which the first constructor passes to each
            // message it builds.
            d = d.g(other.unknownFields);
            return this;
        }

        public CatalogBuilder mergeFrom(
            yr.d_2 input,
            yr.f_2 extensionRegistry)
            throws yr.j_2 {
            Catalog parsedMessage = null;
            try {
                // On failure the partial message from e.d is still merged in the finally block
                // before the exception propagates.
                parsedMessage = (Catalog) ((yr.b_2) PARSER).a(input, extensionRegistry);
            } catch (yr.j_2 e) {
                // keep whatever was read before the failure
                parsedMessage = (Catalog) e.d;
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }

}
