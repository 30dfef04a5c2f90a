/*
 * A message type with an optional int level_ (field 1, reading 6 when unset), a repeated Item list
 * (field 2), a repeated int list codes_ (field 31), and extension support inherited from its
 * generic superclass. The parsing constructor reads tags into these fields; a() writes them out,
 * f() caches their encoded size, and j() caches a check over the items and h(). SettingsBuilder
 * collects values, merges Settings objects or parsed input, and its buildPartial copies them into
 * a new Settings, carrying over whether level_ was set.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import marker.ConstructorMarker;
import validation.IncompleteMessageException;

public final class Settings extends yr.h_2.d_2<Settings> {
    /**
     * Builds each Settings through the parsing constructor; SettingsBuilder.mergeFrom(input) calls
     * it directly.
     */
    public static yr.r_2<Settings> PARSER =
            new yr.b_2() {
        @Override
        public Object a(yr.d_2 input,
                yr.f_2 extensionRegistry)
                throws yr.j_2 {
            return new Settings(input, extensionRegistry, null);
        }
    };

    /**
     * c() returns this instance, and SettingsBuilder.mergeFrom skips it entirely.
     */
    public static final Settings DEFAULT_INSTANCE = new Settings();

    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final yr.c_2 unknownFields;
    /**
     * Reads 6 when never set; bit 0x1 of bitField0_ records whether a value was set, and that bit
     * decides both whether a() writes it and whether a merge copies it.
     */
    public int level_;
    public List<Item> item_;
    public List<Integer> codes_;
    /**
     * On the message only bit 0x1, the level_ presence bit, is used.
     */
    public int bitField0_;

    static {
        // The no-arg constructor sets none of these, so the default instance gets its defaults
        // here.
        DEFAULT_INSTANCE.level_ = 6;
        DEFAULT_INSTANCE.item_ = Collections.emptyList();
        DEFAULT_INSTANCE.codes_ = Collections.emptyList();
    }

    public Settings(yr.h_2.c_2 builder, ConstructorMarker marker) {
        super(builder);
        this.unknownFields = builder.d;
    }

    @Override
    public void a(yr.e_2 output)
            throws IOException {
        f();
        yr.h_2.d_2<Settings>.a_2 extensionWriter =
                o();
        // An unset level_ is left out of the output even though it reads 6.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.p(1, level_);
        }
        for (int i = 0; i < item_.size(); i++) {
            output.r(2, item_.get(i));
        }
        for (int i = 0; i < codes_.size(); i++) {
            // Codes are written one per tag under field 31, not in packed form; the parser accepts
            // both forms.
            output.p(31, codes_.get(i));
        }
        // extension fields below number 19000
        extensionWriter.a(19000, output);
        output.u(unknownFields);
    }

    @Override
    public yr.p_2 c() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public yr.p_2.a_2 d() {
        SettingsBuilder builder = new SettingsBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public int f() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // level_ counts toward the size only when its bit is set, to match what a() writes.
            size += yr.e_2
                    .c(1, level_);
        }
        for (int i = 0; i < item_.size(); i++) {
            size += yr.e_2
                    .e(2, item_.get(i));
        }
        {
            int dataSize = 0;
            for (int i = 0; i < codes_.size(); i++) {
                // dataSize covers only the encoded values; the tags are added below.
                dataSize += yr.e_2
                        .d(codes_.get(i));
            }
            size += dataSize;
            // two tag bytes per code of field 31
            size += 2 * codes_.size();
        }
        size += k();
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public yr.p_2.a_2 i() {
        return new SettingsBuilder();
    }

    @Override
    public final boolean j() {
        // -1 means not yet checked, 1 means it passed and 0 means it failed.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        for (int i = 0; i < item_.size(); i++) {
            if (!item_.get(i).j()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // Even when every item passes, h() must pass too before 1 is cached.
        if (!h()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public Settings() {
        this.unknownFields = yr.c_2.d;
    }

    public Settings(
            yr.d_2 input,
            yr.f_2 extensionRegistry,
            ConstructorMarker marker)
            throws yr.j_2
    {
        // Parsing starts from the defaults. Bit 0x2 of mutable_bitField0_ marks a private item
        // list and bit 0x4 a private codes list, so the shared empty lists are never added to.
        level_ = 6;
        item_ = Collections.emptyList();
        codes_ = Collections.emptyList();
        int mutable_bitField0_ = 0;
        yr.c_2.b_2 unknownFields =
                yr.c_2.x();
        yr.e_2 output =
                yr.e_2.k(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.o();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // Unrecognized tags go to p() along with the extension registry, and a false
                    // result ends the loop.
                    if (!p(input, output, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // 8 = 1 × 8 + 0 is field 1 as a varint; setting the presence bit is what lets a()
                // write level_ back out.
                case 8:
                    bitField0_ |= 0x00000001;
                    level_ = input.l();
                    break;
                // 18 = 2 × 8 + 2 is field 2 in length-delimited form.
                case 18:
                    if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                        item_ = new ArrayList<Item>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    item_.add(input.h(Item.PARSER, extensionRegistry));
                    break;
                // 248 = 31 × 8 + 0 is a single code in unpacked form.
                case 248:
                    if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                        codes_ = new ArrayList<Integer>();
                        mutable_bitField0_ |= 0x00000004;
                    }
                    codes_.add(input.l());
                    break;
                case 250:
                {
                    // packed form of field 31
                    int length = input.l();
                    int limit = input.d(length);
                    // A new list is made only when input.b() is positive, so an empty packed run
                    // keeps the shared empty list. Codes are read while input.b() stays positive,
                    // and then input.i is set back to the value that d(length) returned. Both
                    // forms add to one list, so mixed input gives the codes in the order they
                    // arrive.
                    if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.b() > 0) {
                        codes_ = new ArrayList<Integer>();
                        mutable_bitField0_ |= 0x00000004;
                    }
                    while (input.b() > 0) {
                        codes_.add(input.l());
                    }
                    input.i = limit;
                    input.p();
                    break;
                }
                }
            }
        } catch (yr.j_2 e) {
            // The partly read message is attached so that SettingsBuilder.mergeFrom(input) can
            // keep what was read.
            e.d = this;
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rethrown as yr.j_2 with the same message and the partial
            // message attached.
            yr.j_2 wrapped = new yr.j_2(e.getMessage());
            wrapped.d = this;
            throw wrapped;
        } finally {
            // This runs on failure too, so a partial message's lists are still made read-only.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                item_ = Collections.unmodifiableList(item_);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                codes_ = Collections.unmodifiableList(codes_);
            }
            try {
                output.j();
            } catch (IOException e) {
            } finally {
                // The local unknownFields builder shadows the field of the same name; this line
                // stores its result in the field.
                this.unknownFields = unknownFields.c();
            }
            this.d.i();
        }
    }

    public static final class SettingsBuilder extends yr.h_2.c_2 {
        /**
         * Bit 0x1 means level_ was set; bit 0x2 means item_ is an ArrayList this builder owns, and
         * bit 0x4 means the same for codes_.
         */
        public int bitField0_;
        /**
         * Matches the message default, so a builder that never sets a level builds a Settings
         * whose level_ reads 6.
         */
        public int level_ = 6;
        public List<Item> item_ = Collections.emptyList();
        public List<Integer> codes_ = Collections.emptyList();

        @Override
        public yr.p_2.a_2 F(yr.d_2 input, yr.f_2 extensionRegistry) throws yr.j_2 {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        @Override
        public yr.p_2 b() {
            // Fails with IncompleteMessageException when the built message does not pass j().
            Settings result = buildPartial();
            if (!result.j()) {
                throw new IncompleteMessageException();
            }
            return result;
        }

        @Override
        public Object clone() {
            SettingsBuilder builder = new SettingsBuilder();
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
            SettingsBuilder builder = new SettingsBuilder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public yr.h_2.b_2 n(yr.h_2 message) {
            mergeFrom((Settings) message);
            return this;
        }

        public Settings buildPartial() {
            Settings result = new Settings(this, null);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            // Only the presence bit carries over to the message. For example, a builder with
            // bitField0_ 0x7 gives a result with 0x1 and keeps 0x1 itself once both lists are
            // wrapped.
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            // The value is copied even when unset, so the result reads the builder's level_, which
            // is 6 unless it was changed.
            result.level_ = level_;
            // After wrapping, the builder and the result share a read-only list, and the builder
            // copies it before its next append.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                item_ = Collections.unmodifiableList(item_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.item_ = item_;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                codes_ = Collections.unmodifiableList(codes_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.codes_ = codes_;
            result.bitField0_ = to_bitField0_;
            return result;
        }

        public SettingsBuilder mergeFrom(Settings other) {
            if (other == Settings.DEFAULT_INSTANCE) return this;
            // A level_ that other never set leaves this builder's value and bit unchanged.
            if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                int level = other.level_;
                bitField0_ |= 0x00000001;
                level_ = level;
            }
            if (!other.item_.isEmpty()) {
                // An empty builder takes other's list without copying; otherwise it copies once
                // into an ArrayList and appends, so [x] merged with [y] gives [x, y].
                if (item_.isEmpty()) {
                    item_ = other.item_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    if ((bitField0_ & 0x00000002) != 0x00000002) {
                        item_ = new ArrayList<Item>(item_);
                        bitField0_ |= 0x00000002;
                    }
                    item_.addAll(other.item_);
                }
            }
            // Codes merge the same way as items, using bit 0x4.
            if (!other.codes_.isEmpty()) {
                if (codes_.isEmpty()) {
                    codes_ = other.codes_;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    if ((bitField0_ & 0x00000004) != 0x00000004) {
                        codes_ = new ArrayList<Integer>(codes_);
                        bitField0_ |= 0x00000004;
                    }
                    codes_.addAll(other.codes_);
                }
            }
            o(other);
            d = d.g(other.unknownFields);
            return this;
        }

        public SettingsBuilder mergeFrom(
                yr.d_2 input,
                yr.f_2 extensionRegistry)
                throws yr.j_2 {
            Settings parsedMessage = null;
            try {
                // On failure, e.d supplies the partial message, which the finally block merges
                // before the exception is rethrown.
                parsedMessage = (Settings) ((yr.b_2) PARSER).a(input, extensionRegistry);
            } catch (yr.j_2 e) {
                // keep whatever was read before the failure
                parsedMessage = (Settings) e.d;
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
