/*
 * Defines three protocol buffer lite message types and one enum for event data. EventV3List
 * carries a repeated list of EventV3Dto records. Each EventV3Dto holds scalar and string fields,
 * two string-to-string maps and an optional nested ResourceItem, and EventType numbers the event
 * kinds stored in EventV3Dto field 6. Callers get a Builder through newBuilder; its mutators call
 * copyOnWrite and then the message's private setters, and build freezes lists and maps through
 * dynamicMethod with MAKE_IMMUTABLE. writeTo emits fields in ascending field number and leaves out
 * scalar and string fields that hold their default, getSerializedSize caches its sum, and the
 * static parse methods run the MERGE_FROM_STREAM loop, which dispatches on raw tag values.
 */
package com.growingio.android.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Only a holder for the nested message, builder, interface and enum types; the private constructor
 * on the next line stops anyone from creating an instance of the holder itself.
 */
public final class EventV3Protocol {
  private EventV3Protocol() {}

  /**
   * Has nothing to add: none of the types here declares extensions, so calling it leaves the given
   * registry exactly as it was.
   */
  public static void registerAllExtensions(ExtensionRegistryLite lite) {}

  /**
   * Protobuf 事件上报机制推送数据类型，其中包含多个 {@link com.growingio.android.protobuf.EventV3Protocol.EventV3Dto}
   */
  @SuppressWarnings("AndroidJdkLibsChecker")
  public static final class EventV3List extends com.google.protobuf.GeneratedMessageLite<EventV3List, EventV3List.Builder> implements EventV3ListOrBuilder {
    /**
     * Starts each instance with the library's shared empty list, so a list that never receives an
     * element costs no allocation. The private mutators swap in a modifiable copy on their first
     * write.
     */
    private EventV3List() {
      values_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * Field 1 carries length-delimited messages, so each element goes on the wire under tag 10 (1
     * × 8 + wire type 2). That is the value the MERGE_FROM_STREAM loop below matches.
     */
    public static final int VALUES_FIELD_NUMBER = 1;
    /**
     * Holds the elements in wire order. It may be the immutable shared empty list or a list frozen
     * by MAKE_IMMUTABLE, so it must only be changed after ensureValuesIsMutable has run.
     */
    private com.google.protobuf.Internal.ProtobufList<EventV3Protocol.EventV3Dto> values_;

    @Override
    public java.util.List<EventV3Protocol.EventV3Dto> getValuesList() {
      // Returns the field itself, not a copy. On a message that build has frozen, any attempt to
      // change the returned list throws.
      return values_;
    }

    /**
     * Same list as getValuesList, typed through the read-only interface so callers can treat
     * messages and their builders alike.
     */
    public java.util.List<? extends EventV3Protocol.EventV3DtoOrBuilder> getValuesOrBuilderList() {
      return values_;
    }

    @Override
    public int getValuesCount () {
      // Reads the current list length; zero for a new or cleared message because both start from
      // the shared empty list.
      return values_.size();
    }
    @Override
    public EventV3Protocol.EventV3Dto getValues(int index) {
      // An index outside 0 to getValuesCount() - 1 throws IndexOutOfBoundsException from the list.
      return values_.get(index);
    }

    public EventV3Protocol.EventV3DtoOrBuilder getValuesOrBuilder(int index) {
      return values_.get(index);
    }

    /**
     * Copies the list into a modifiable ProtobufList only when the current one refuses changes.
     * After the copy, later writes reuse it, so a run of many adds copies at most once. Without
     * this step the first add on a fresh or frozen instance would throw
     * UnsupportedOperationException.
     */
    private void ensureValuesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<EventV3Protocol.EventV3Dto> tmp = values_;
      if (!tmp.isModifiable()) {
        values_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * Replaces the element at index, which must already exist (0 to size - 1); the list length
     * does not change.
     */
    private void setValues(
        int index, EventV3Protocol.EventV3Dto value) {
      // Calling getClass on the argument throws NullPointerException for null before the list is
      // touched, so a null never enters the list. The same idiom guards every setter below.
      value.getClass();
      ensureValuesIsMutable();
      values_.set(index, value);
    }

    /**
     * Stores the message that the builder's build returns. The builder argument itself gets no
     * null check here, but build on a null reference throws anyway.
     */
    private void setValues(
        int index, EventV3Protocol.EventV3Dto.Builder builderForValue) {
      ensureValuesIsMutable();
      values_.set(index, builderForValue.build());
    }

    /**
     * Appends at the end. Duplicates are kept, so adding the same message twice writes it twice on
     * the wire.
     */
    private void addValues(EventV3Protocol.EventV3Dto value) {
      value.getClass();
      ensureValuesIsMutable();
      values_.add(value);
    }

    /**
     * Inserts before index, shifting later elements right; index may equal the current size, which
     * appends.
     */
    private void addValues(
        int index, EventV3Protocol.EventV3Dto value) {
      value.getClass();
      ensureValuesIsMutable();
      values_.add(index, value);
    }

    /**
     * Builds the given builder first, then appends the result just as addValues(EventV3Dto) would.
     */
    private void addValues(
        EventV3Protocol.EventV3Dto.Builder builderForValue) {
      ensureValuesIsMutable();
      values_.add(builderForValue.build());
    }

    private void addValues(
        int index, EventV3Protocol.EventV3Dto.Builder builderForValue) {
      ensureValuesIsMutable();
      values_.add(index, builderForValue.build());
    }

    /**
     * Appends the elements in iteration order through the library helper, which throws
     * NullPointerException when it meets a null element.
     */
    private void addAllValues(
        java.lang.Iterable<? extends EventV3Protocol.EventV3Dto> values) {
      ensureValuesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, values_);
    }

    /**
     * Points the field back at the shared empty list instead of calling clear(). clear() would
     * throw on a frozen list, and this way no copy is needed.
     */
    private void clearValues() {
      values_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Removes the element at index and shifts later ones left; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    private void removeValues(int index) {
      ensureValuesIsMutable();
      values_.remove(index);
    }

    /**
     * Writes one field-1 record per element, in list order; an empty list writes no bytes at all.
     * Each record stands alone, so if the bytes of two lists are concatenated and parsed, the
     * result is one list holding all elements, because the parse loop appends on every tag 10.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < values_.size(); i++) {
        output.writeMessage(1, values_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 in memoizedSerializedSize means the size has not been computed yet; any
      // other value is returned at once. Caching holds because builder mutators copy a built
      // message before changing anything, so the message whose size was cached stays as it was.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each element costs its tag, a length varint and its own bytes. Example: one element whose
      // own size is 4 adds 1 + 1 + 4 = 6, so the whole list reports 6.
      for (int i = 0; i < values_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, values_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a complete message from the given bytes and throws InvalidProtocolBufferException
     * when they are not a valid encoding. The field-by-field work happens in the MERGE_FROM_STREAM
     * case of dynamicMethod.
     */
    public static EventV3Protocol.EventV3List parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventV3Protocol.EventV3List parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Same as the ByteString form; the whole array is treated as one message, so trailing bytes of
     * another message would be read as more fields.
     */
    public static EventV3Protocol.EventV3List parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventV3Protocol.EventV3List parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream up to its end as one message. For several messages in one stream use
     * parseDelimitedFrom, which knows where each one stops.
     */
    public static EventV3Protocol.EventV3List parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.EventV3List parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. Returns null when the stream is already at its end.
     */
    public static EventV3Protocol.EventV3List parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.EventV3List parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Continues from the CodedInputStream's current position and reads until that stream reports
     * its end.
     */
    public static EventV3Protocol.EventV3List parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.EventV3List parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Asks the frozen default instance for a builder through the NEW_BUILDER case; the builder
     * then works on its own mutable instance.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges prototype into it. For this type that appends all of
     * prototype's elements to the empty list.
     */
    public static Builder newBuilder(EventV3Protocol.EventV3List prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for EventV3List. It keeps a working message in the inherited field instance.
     * Every mutator calls copyOnWrite first, so a message returned earlier by build stays
     * unchanged, and then delegates to the message's private method of the same name, returning
     * this for chaining.
     */
    @SuppressWarnings("AndroidJdkLibsChecker")
    public static final class Builder
        extends com.google.protobuf.GeneratedMessageLite.Builder<
          EventV3Protocol.EventV3List, Builder>
        implements EventV3ListOrBuilder {
      // Construct using com.growingio.android.protobuf.EventV3Protocol.EventV3List.newBuilder()
      private Builder() {
        // Hands the default instance to the base class, which creates the working instance from it
        // through NEW_MUTABLE_INSTANCE.
        super(DEFAULT_INSTANCE);
      }


      @Override
      public java.util.List<EventV3Protocol.EventV3Dto> getValuesList() {
        // Wraps the working list in an unmodifiable view so callers cannot bypass copyOnWrite by
        // editing the list directly.
        return java.util.Collections.unmodifiableList(
            instance.getValuesList());
      }
      @Override
      public int getValuesCount() {
        // Reads the working instance without copying, so it reflects every change made through
        // this builder so far.
        return instance.getValuesCount();
      }
      @Override
      public EventV3Protocol.EventV3Dto getValues(int index) {
        return instance.getValues(index);
      }
      public Builder setValues(
          int index, EventV3Protocol.EventV3Dto value) {
        // copyOnWrite must run before instance is touched. If build has already handed out
        // instance, it is replaced by a fresh copy first; skipping this step would change the
        // message the caller already holds.
        copyOnWrite();
        instance.setValues(index, value);
        return this;
      }
      public Builder setValues(
          int index, EventV3Protocol.EventV3Dto.Builder builderForValue) {
        copyOnWrite();
        instance.setValues(index, builderForValue);
        return this;
      }
      public Builder addValues(EventV3Protocol.EventV3Dto value) {
        // Null is rejected inside the private addValues, after copyOnWrite has run, so a failed
        // call may still leave the builder working on a fresh copy with the same contents.
        copyOnWrite();
        instance.addValues(value);
        return this;
      }
      public Builder addValues(
          int index, EventV3Protocol.EventV3Dto value) {
        copyOnWrite();
        instance.addValues(index, value);
        return this;
      }
      public Builder addValues(
          EventV3Protocol.EventV3Dto.Builder builderForValue) {
        copyOnWrite();
        instance.addValues(builderForValue);
        return this;
      }
      public Builder addValues(
          int index, EventV3Protocol.EventV3Dto.Builder builderForValue) {
        copyOnWrite();
        instance.addValues(index, builderForValue);
        return this;
      }
      public Builder addAllValues(
          java.lang.Iterable<? extends EventV3Protocol.EventV3Dto> values) {
        // Copies first, then appends all elements; a null element fails in the library helper.
        copyOnWrite();
        instance.addAllValues(values);
        return this;
      }
      public Builder clearValues() {
        // Leaves the list empty; the next add starts again from the shared empty list and makes a
        // new modifiable copy.
        copyOnWrite();
        instance.clearValues();
        return this;
      }
      public Builder removeValues(int index) {
        // An index outside the list throws IndexOutOfBoundsException after the copy has already
        // been made.
        copyOnWrite();
        instance.removeValues(index);
        return this;
      }
    }
    /**
     * Single entry point through which the lite base class asks for new instances, builders,
     * freezing, merging, parsing and the parser. arg0 and arg1 mean different things per case, as
     * read in each case below.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a new empty instance holding the shared empty list; builders and parsers fill
          // it.
          return new EventV3Protocol.EventV3List();
        }
        case IS_INITIALIZED: {
          // No field here is required, so there is nothing to check; the base class takes a
          // non-null answer as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so that later writes throw. build calls this before returning a
          // message, and the static block below applies it to the default instance.
          values_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // Reached through toBuilder, so it serves both newBuilder methods.
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the message to combine with. For a merge, visitList puts
          // other's elements after this one's. The result replaces values_, which may then be a
          // different list object than before.
          Visitor visitor = (Visitor) arg0;
          EventV3Protocol.EventV3List other = (EventV3Protocol.EventV3List) arg1;
          values_ = visitor.visitList(values_, other.values_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          // arg0 is the input and arg1 the registry handed on to nested parsers. The loop reads
          // tags until readTag reports end of input or skipField meets an end-group tag.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Field 1 element: each occurrence parses a nested EventV3Dto and appends it, so
                // records keep the order they had in the stream.
                case 10:
                  // The same copy-before-write rule as ensureValuesIsMutable, written inline.
                  if (!values_.isModifiable()) {
                    values_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(values_);
                  }
                  values_.add(input.readMessage(EventV3Protocol.EventV3Dto.parser(), extensionRegistry));
                  break;
                // Tags this message does not know, such as field 2 or field 1 with a varint wire
                // type (tag 8), are skipped and dropped. skipField returns false only on an
                // end-group tag, which ends the loop.
                default:
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so parse errors travel wrapped in
              // RuntimeException. setUnfinishedMessage attaches this partly filled instance so a
              // caller can inspect what was read before the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are first turned into InvalidProtocolBufferException with the
              // same message, so both kinds of failure reach callers as one exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Reached directly or by falling through after a parse; the parsed data stays in this
          // instance, and the return value is the shared default.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<EventV3Protocol.EventV3List> parser = PARSER;
          // Double-checked locking. The first read skips the lock once PARSER is set, and the
          // second read inside the lock stops two threads from each creating a parser. PARSER
          // being volatile makes the fully built parser visible to other threads.
          if (parser == null) {
            synchronized (EventV3Protocol.EventV3List.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EventV3Protocol.EventV3List>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          // Any MethodToInvoke value not handled above throws UnsupportedOperationException.
          throw new UnsupportedOperationException();
      }
    }


    /**
     * Frozen empty message shared by every caller. Builders start from it, the clear methods copy
     * its values, and the parse methods use it to find the parser.
     */
    private static final EventV3Protocol.EventV3List DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EventV3List();
      // Freezing here makes the shared list reject writes, so no code path can add elements to the
      // default instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventV3Protocol.EventV3List getDefaultInstance() {
      // Returns the shared frozen instance; callers get an empty list from it and must use
      // newBuilder to make changes.
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by the GET_PARSER case and then kept for the life of the class.
     */
    private static volatile com.google.protobuf.Parser<EventV3List> PARSER;

    public static com.google.protobuf.Parser<EventV3List> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER case, so every caller receives
      // the same parser object.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by EventV3List and its Builder, so code can read either without knowing
   * which one it holds.
   */
  public interface EventV3ListOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<EventV3Protocol.EventV3Dto> 
        getValuesList();
    EventV3Protocol.EventV3Dto getValues(int index);
    int getValuesCount();
  }

  /**
   * Nested message with two strings and a string-to-string map, stored inside EventV3Dto under
   * field 25. Its methods follow the same pattern as EventV3List: private setters on the message,
   * public Builder methods that call copyOnWrite first, and dynamicMethod for freezing, merging
   * and parsing.
   */
  @SuppressWarnings("AndroidJdkLibsChecker")
  public static final class ResourceItem extends
      com.google.protobuf.GeneratedMessageLite<
          ResourceItem, ResourceItem.Builder> implements
      ResourceItemOrBuilder {
    private ResourceItem() {
      // Strings start empty rather than null. Every check below for whether a string is set
      // compares against emptiness, so an empty value and an unset one are written, merged and
      // read back the same way.
      id_ = "";
      key_ = "";
    }
    /**
     * Only the VISIT case touches this, OR-ing in the other message's bits during a merge; no
     * setter, size or write path reads it.
     */
    private int bitField0_;
    /**
     * Lazy holder: the nested class is initialized on first use, so the entry codec is built only
     * when attributes are first written, sized or parsed. The codec handles each entry as key
     * field 1 and value field 2, both strings whose default is the empty string.
     */
    private static final class AttributesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    /**
     * On the wire this is tag 10 (1 × 8 + length-delimited wire type 2).
     */
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    @Override
    public String getId() {
      return id_;
    }
    @Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      // Encodes the string to UTF-8 on every call; callers that need the bytes repeatedly should
      // keep the returned value.
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * Null is rejected with NullPointerException by the getClass call. An empty string is accepted
     * and makes the field count as unset when written or merged.
     */
    private void setId(
        String value) {
      value.getClass();
      id_ = value;
    }
    private void clearId() {
      // Resets to the default instance's value, which the constructor set to the empty string.
      id_ = getDefaultInstance().getId();
    }
    /**
     * Rejects null, and through checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 with
     * IllegalArgumentException, before decoding them into the string field.
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();
    }

    /**
     * Tag 18 on the wire (2 × 8 + 2).
     */
    public static final int KEY_FIELD_NUMBER = 2;
    private String key_;
    @Override
    public String getKey() {
      return key_;
    }
    @Override
    public com.google.protobuf.ByteString
        getKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }
    private void setKey(
        String value) {
      value.getClass();
      key_ = value;
    }
    private void clearKey() {
      key_ = getDefaultInstance().getKey();
    }
    private void setKeyBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      key_ = value.toStringUtf8();
    }

    public static final int ATTRIBUTES_FIELD_NUMBER = 3;
    /**
     * Starts as the library's shared empty, immutable map; internalGetMutableAttributes swaps in a
     * copy on the first write.
     */
    private com.google.protobuf.MapFieldLite<
        String, String> attributes_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetAttributes() {
      return attributes_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableAttributes() {
      // Copies only when the current map refuses changes, so the first put on a new or frozen
      // message pays for one copy and later puts reuse it.
      if (!attributes_.isMutable()) {
        attributes_ = attributes_.mutableCopy();
      }
      return attributes_;
    }

    @Override
    public int getAttributesCount() {
      return internalGetAttributes().size();
    }

    @Override
    public boolean containsAttributes(
        String key) {
      // A null key throws NullPointerException instead of returning false.
      key.getClass();
      return internalGetAttributes().containsKey(key);
    }
    /**
     * Use {@link #getAttributesMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, String> getAttributes() {
      return getAttributesMap();
    }
    @Override
    public java.util.Map<String, String> getAttributesMap() {
      // Unmodifiable view over the live map; writes through it throw, so changes have to go
      // through the Builder.
      return java.util.Collections.unmodifiableMap(
          internalGetAttributes());
    }
    @Override
    public String getAttributesOrDefault(
        String key,
        String defaultValue) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetAttributes();
      // Returns defaultValue only when the key is absent. containsKey is asked first, so a present
      // key yields its stored value whatever that is. Example: with entry a→1, key a gives 1 and
      // key b gives defaultValue.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getAttributesOrThrow(
        String key) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetAttributes();
      if (!map.containsKey(key)) {
        // An absent key raises IllegalArgumentException with no message; callers that expect
        // missing keys should use getAttributesOrDefault.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private java.util.Map<String, String>
    getMutableAttributesMap() {
      // Private, so only the Builder, after copyOnWrite, reaches the modifiable map.
      return internalGetMutableAttributes();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Empty strings are not written; after a round trip they come back as empty, which equals
      // the default.
      if (!id_.isEmpty()) {
        output.writeString(1, getId());
      }
      if (!key_.isEmpty()) {
        output.writeString(2, getKey());
      }
      // Each map entry is written as its own field-3 nested message holding key and value, in the
      // map's iteration order; an empty map writes nothing.
      for (java.util.Map.Entry<String, String> entry
           : internalGetAttributes().entrySet()) {
        com.google.protobuf.MapEntryLite<String, String>
        attributes = AttributesDefaultEntryHolder.defaultEntry;
        attributes.serializeTo(output, 3, entry.getKey(), entry.getValue());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Same memoization as in EventV3List: -1 means not yet computed.
      if (size != -1) return size;

      size = 0;
      if (!id_.isEmpty()) {
        // Example: id "ab" adds 1 tag byte, 1 length byte and 2 data bytes, so 4.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getId());
      }
      if (!key_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getKey());
      }
      for (java.util.Map.Entry<String, String> entry
           : internalGetAttributes().entrySet()) {
        com.google.protobuf.MapEntryLite<String, String>
        attributes = AttributesDefaultEntryHolder.defaultEntry;
        // Example: one entry with key "k" and value "v" has a body of 3 + 3 = 6 bytes (tag, length
        // and one character for each), and with the field-3 tag and length prefix it adds 1 + 1 +
        // 6 = 8.
        size += attributes.computeMessageSize(3, entry.getKey(), entry.getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone ResourceItem; inside an EventV3Dto the item is read instead by the
     * parent's tag 202 case.
     */
    public static EventV3Protocol.ResourceItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventV3Protocol.ResourceItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventV3Protocol.ResourceItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventV3Protocol.ResourceItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventV3Protocol.ResourceItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.ResourceItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed form, for streams holding several items; null when the stream is already at
     * its end.
     */
    public static EventV3Protocol.ResourceItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.ResourceItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventV3Protocol.ResourceItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.ResourceItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder over a mutable copy of the frozen default instance, created through the
      // NEW_BUILDER case.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(EventV3Protocol.ResourceItem prototype) {
      // Merges prototype into an empty builder: its non-empty strings and all its map entries are
      // taken over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same copy-on-write builder scheme as EventV3List.Builder: getters read the working instance
     * directly, and mutators copy first and then call the private setter.
     */
    @SuppressWarnings("AndroidJdkLibsChecker")
    public static final class Builder
        extends com.google.protobuf.GeneratedMessageLite.Builder<
          EventV3Protocol.ResourceItem, Builder>
        implements
        EventV3Protocol.ResourceItemOrBuilder {
      // Construct using com.growingio.android.protobuf.EventV3Protocol.ResourceItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public String getId() {
        // Reads the working instance, so it sees every change made through this builder so far.
        return instance.getId();
      }
      @Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      public Builder setId(
          String value) {
        // copyOnWrite before the private setter keeps any message already returned by build
        // unchanged.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        // Sets the id back to the empty string, which writeTo then leaves out.
        copyOnWrite();
        instance.clearId();
        return this;
      }
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        // UTF-8 validation happens in the private setter after the copy; invalid bytes throw
        // IllegalArgumentException and leave the id as it was.
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      @Override
      public String getKey() {
        return instance.getKey();
      }
      @Override
      public com.google.protobuf.ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      public Builder setKey(
          String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      public Builder setKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }


      @Override
      public int getAttributesCount() {
        // Reads through the instance's unmodifiable view, so counting never copies the map.
        return instance.getAttributesMap().size();
      }

      @Override
      public boolean containsAttributes(
          String key) {
        // Null check first so a null key fails with NullPointerException rather than a false
        // answer.
        key.getClass();
        return instance.getAttributesMap().containsKey(key);
      }

      public Builder clearAttributes() {
        copyOnWrite();
        // Clears the modifiable map obtained after copyOnWrite; calling clear on the frozen map
        // would throw.
        instance.getMutableAttributesMap().clear();
        return this;
      }

      public Builder removeAttributes(
          String key) {
        // The null check runs before copyOnWrite, so a null key fails without copying the
        // instance. Removing a key that is absent leaves the map as it was.
        key.getClass();
        copyOnWrite();
        instance.getMutableAttributesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getAttributesMap()} instead.
       */
      @Override
      @Deprecated
      public java.util.Map<String, String> getAttributes() {
        return getAttributesMap();
      }
      @Override
      public java.util.Map<String, String> getAttributesMap() {
        // Wraps the instance's view once more; writes through either view throw, so changes must
        // go through putAttributes and the other mutators.
        return java.util.Collections.unmodifiableMap(
            instance.getAttributesMap());
      }
      @Override
      public String getAttributesOrDefault(
          String key,
          String defaultValue) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getAttributesMap();
        // Same lookup rule as the message's own getAttributesOrDefault, run against the working
        // instance.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override
      public String getAttributesOrThrow(
          String key) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getAttributesMap();
        if (!map.containsKey(key)) {
          // Absent key: IllegalArgumentException with no message.
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putAttributes(
          String key,
          String value) {
        // Key and value are both checked for null before anything is copied. An existing key has
        // its value replaced, so putting a→1 then a→2 leaves a single entry a→2.
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutableAttributesMap()
            .put(key, value);
        return this;
      }

      public Builder putAllAttributes(
          java.util.Map<String, String> values) {
        // Copies every entry of values into the map, replacing the values of keys already present.
        copyOnWrite();
        instance.getMutableAttributesMap()
            .putAll(values);
        return this;
      }
    }
    /**
     * Dispatcher for ResourceItem, laid out like EventV3List's; the differences are noted at each
     * case.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a fresh instance with empty strings and the shared empty map.
          return new EventV3Protocol.ResourceItem();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the map needs freezing; the two String fields cannot change in place.
          attributes_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          EventV3Protocol.ResourceItem other = (EventV3Protocol.ResourceItem) arg1;
          // The visitor is told whether each side is set, judged by non-emptiness. Under a merge
          // the other side wins when it is set: this id "a" with other id "" keeps "a", and other
          // id "b" gives "b".
          id_ = visitor.visitString(!id_.isEmpty(), id_, !other.id_.isEmpty(), other.id_);
          key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
          // Under a merge, other's entries are added to this map, and other's value is kept when
          // both have the same key.
          attributes_ = visitor.visitMap(attributes_, other.internalGetAttributes());
          // Identity check: only the merge visitor combines the bit fields; other visitors leave
          // them alone.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  // Tag 10: a repeated occurrence replaces the earlier value, so the last id in
                  // the stream wins. readStringRequireUtf8 throws InvalidProtocolBufferException
                  // on invalid UTF-8.
                  id_ = input.readStringRequireUtf8();
                  break;
                case 18:
                  // Tag 18, read with the same UTF-8 check and last-one-wins rule as id.
                  key_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  // Tag 26: copy-before-write for a map that may be the shared empty one or a
                  // frozen one.
                  if (!attributes_.isMutable()) {
                    attributes_ = attributes_.mutableCopy();
                  }
                  // Reads one length-delimited entry and puts its key and value, so a key seen
                  // twice keeps the later value.
                  AttributesDefaultEntryHolder.defaultEntry.parseInto(attributes_, input, extensionRegistry);
                  break;
                default:
                  // Unknown tags are skipped and their contents dropped; an end-group tag stops
                  // the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // Same wrapping as in EventV3List: the partial item travels with the exception.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same lazy, double-checked creation of the shared parser as in EventV3List.
          com.google.protobuf.Parser<EventV3Protocol.ResourceItem> parser = PARSER;
          if (parser == null) {
            synchronized (EventV3Protocol.ResourceItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EventV3Protocol.ResourceItem>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static final EventV3Protocol.ResourceItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceItem();
      // Freezes the shared default's map so no caller can add entries to it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventV3Protocol.ResourceItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ResourceItem> PARSER;

    public static com.google.protobuf.Parser<ResourceItem> parser() {
      // Returns the one shared parser, creating it on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by ResourceItem and its Builder.
   */
  public interface ResourceItemOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getId();
    com.google.protobuf.ByteString
        getIdBytes();

    String getKey();
    com.google.protobuf.ByteString
        getKeyBytes();

    int getAttributesCount();
    boolean containsAttributes(
        String key);
    /**
     * Use {@link #getAttributesMap()} instead.
     */
    @Deprecated
    java.util.Map<String, String>
    getAttributes();
    java.util.Map<String, String>
    getAttributesMap();

    String getAttributesOrDefault(
        String key,
        String defaultValue);

    String getAttributesOrThrow(
        String key);
  }

  /**
   * One event record: many scalar and string fields under numbers 1 to 57, two string maps
   * (extraSdk and attributes) and an optional nested ResourceItem. It follows the same scheme as
   * the other messages: private setters used only by its Builder after copyOnWrite, writeTo and
   * getSerializedSize skipping default values, and dynamicMethod for freezing, merging and
   * parsing.
   */
  @SuppressWarnings("AndroidJdkLibsChecker")
  public static final class EventV3Dto extends
      com.google.protobuf.GeneratedMessageLite<
          EventV3Dto, EventV3Dto.Builder> implements
      EventV3DtoOrBuilder {
    /**
     * Every string field starts as the empty string, which writeTo treats as unset; numeric fields
     * keep Java's zero defaults, which are likewise left out.
     */
    private EventV3Dto() {
      deviceId_ = "";
      userId_ = "";
      gioId_ = "";
      sessionId_ = "";
      dataSourceId_ = "";
      platform_ = "";
      domain_ = "";
      path_ = "";
      query_ = "";
      title_ = "";
      referralPage_ = "";
      language_ = "";
      sdkVersion_ = "";
      appVersion_ = "";
      eventName_ = "";
      protocolType_ = "";
      textValue_ = "";
      xpath_ = "";
      hyperlink_ = "";
      urlScheme_ = "";
      appState_ = "";
      networkState_ = "";
      appChannel_ = "";
      pageName_ = "";
      platformVersion_ = "";
      deviceBrand_ = "";
      deviceModel_ = "";
      deviceType_ = "";
      operatingSystem_ = "";
      appName_ = "";
      imei_ = "";
      androidId_ = "";
      oaid_ = "";
      googleAdvertisingId_ = "";
      idfa_ = "";
      idfv_ = "";
      orientation_ = "";
      projectKey_ = "";
      userKey_ = "";
      xcontent_ = "";
      timezoneOffset_ = "";
    }
    /**
     * Like ResourceItem.bitField0_, these change only when the VISIT case merges; no setter, size
     * or write path reads them.
     */
    private int bitField0_;
    private int bitField1_;
    /**
     * Two separate lazy holders, one per map. Each builds its string-to-string entry codec on
     * first use; the settings match, but the objects are distinct.
     */
    private static final class ExtraSdkDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    private static final class AttributesDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    /**
     * Tag 10 on the wire. Like every string field of this message, it is written only when
     * non-empty and parsed with UTF-8 validation.
     */
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private String deviceId_;
    @Override
    public String getDeviceId() {
      return deviceId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * Every string setter below has this shape: getClass throws NullPointerException for null, and
     * the value is stored as given.
     */
    private void setDeviceId(
        String value) {
      value.getClass();
      deviceId_ = value;
    }
    private void clearDeviceId() {
      // Resets to the default instance's empty string; the other string clear methods below do the
      // same for their field.
      deviceId_ = getDefaultInstance().getDeviceId();
    }
    private void setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before decoding; the
      // other Bytes setters below do the same.
      checkByteStringIsUtf8(value);
      deviceId_ = value.toStringUtf8();
    }

    /**
     * Tag 18 on the wire (2 × 8 + 2).
     */
    public static final int USER_ID_FIELD_NUMBER = 2;
    private String userId_;
    @Override
    public String getUserId() {
      return userId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    private void setUserId(
        String value) {
      value.getClass();
      userId_ = value;
    }
    private void clearUserId() {
      userId_ = getDefaultInstance().getUserId();
    }
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
    }

    /**
     * Tag 26 on the wire (3 × 8 + 2).
     */
    public static final int GIO_ID_FIELD_NUMBER = 3;
    private String gioId_;
    @Override
    public String getGioId() {
      return gioId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getGioIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(gioId_);
    }
    private void setGioId(
        String value) {
      value.getClass();
      gioId_ = value;
    }
    private void clearGioId() {
      gioId_ = getDefaultInstance().getGioId();
    }
    private void setGioIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      gioId_ = value.toStringUtf8();
    }

    /**
     * Tag 34 on the wire (4 × 8 + 2).
     */
    public static final int SESSION_ID_FIELD_NUMBER = 4;
    private String sessionId_;
    @Override
    public String getSessionId() {
      return sessionId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getSessionIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sessionId_);
    }
    private void setSessionId(
        String value) {
      value.getClass();
      sessionId_ = value;
    }
    private void clearSessionId() {
      sessionId_ = getDefaultInstance().getSessionId();
    }
    private void setSessionIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      sessionId_ = value.toStringUtf8();
    }

    /**
     * Tag 42 on the wire (5 × 8 + 2).
     */
    public static final int DATA_SOURCE_ID_FIELD_NUMBER = 5;
    private String dataSourceId_;
    @Override
    public String getDataSourceId() {
      return dataSourceId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDataSourceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(dataSourceId_);
    }
    private void setDataSourceId(
        String value) {
      value.getClass();
      dataSourceId_ = value;
    }
    private void clearDataSourceId() {
      dataSourceId_ = getDefaultInstance().getDataSourceId();
    }
    private void setDataSourceIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      dataSourceId_ = value.toStringUtf8();
    }

    /**
     * Enum field 6 is a varint, so its tag is 6 × 8 + 0 = 48.
     */
    public static final int EVENT_TYPE_FIELD_NUMBER = 6;
    /**
     * Stored as a raw int so that numbers EventType has no constant for survive parsing and
     * writing unchanged.
     */
    private int eventType_;
    @Override
    public int getEventTypeValue() {
      return eventType_;
    }
    @Override
    public EventType getEventType() {
      // Maps the stored number back to a constant. A number with no constant, for example 12,
      // comes back as UNRECOGNIZED, while getEventTypeValue still returns 12.
      EventType result = EventType.forNumber(eventType_);
      return result == null ? EventType.UNRECOGNIZED : result;
    }
    private void setEventTypeValue(int value) {
      // Stores any int unchecked, including numbers EventType has no constant for.
      eventType_ = value;
    }
    private void setEventType(EventType value) {
      // Null throws NullPointerException. VISIT stores 0, the same as a cleared field, so writeTo
      // leaves it out.
      value.getClass();
      eventType_ = value.getNumber();
    }
    private void clearEventType() {
      // 0 is VISIT's number, so a cleared event type reads back as VISIT.
      eventType_ = 0;
    }

    /**
     * Tag 58 on the wire (7 × 8 + 2).
     */
    public static final int PLATFORM_FIELD_NUMBER = 7;
    private String platform_;
    @Override
    public String getPlatform() {
      return platform_;
    }
    @Override
    public com.google.protobuf.ByteString
        getPlatformBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platform_);
    }
    private void setPlatform(
        String value) {
      value.getClass();
      platform_ = value;
    }
    private void clearPlatform() {
      platform_ = getDefaultInstance().getPlatform();
    }
    private void setPlatformBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      platform_ = value.toStringUtf8();
    }

    /**
     * Int64 field 8, varint tag 64. A non-negative value takes one to nine bytes; a negative value
     * always takes ten, because the varint carries all 64 bits of its two's complement form.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 8;
    private long timestamp_;
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {
      timestamp_ = value;
    }
    private void clearTimestamp() {
      // 0 is both the cleared value and the value writeTo leaves out.
      timestamp_ = 0L;
    }

    /**
     * Tag 74 on the wire (9 × 8 + 2).
     */
    public static final int DOMAIN_FIELD_NUMBER = 9;
    private String domain_;
    @Override
    public String getDomain() {
      return domain_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDomainBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(domain_);
    }
    private void setDomain(
        String value) {
      value.getClass();
      domain_ = value;
    }
    private void clearDomain() {
      domain_ = getDefaultInstance().getDomain();
    }
    private void setDomainBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      domain_ = value.toStringUtf8();
    }

    /**
     * Tag 82 on the wire (10 × 8 + 2).
     */
    public static final int PATH_FIELD_NUMBER = 10;
    private String path_;
    @Override
    public String getPath() {
      return path_;
    }
    @Override
    public com.google.protobuf.ByteString
        getPathBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(path_);
    }
    private void setPath(
        String value) {
      value.getClass();
      path_ = value;
    }
    private void clearPath() {
      path_ = getDefaultInstance().getPath();
    }
    private void setPathBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      path_ = value.toStringUtf8();
    }

    /**
     * Tag 90 on the wire (11 × 8 + 2).
     */
    public static final int QUERY_FIELD_NUMBER = 11;
    private String query_;
    @Override
    public String getQuery() {
      return query_;
    }
    @Override
    public com.google.protobuf.ByteString
        getQueryBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(query_);
    }
    private void setQuery(
        String value) {
      value.getClass();
      query_ = value;
    }
    private void clearQuery() {
      query_ = getDefaultInstance().getQuery();
    }
    private void setQueryBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      query_ = value.toStringUtf8();
    }

    /**
     * Tag 98 on the wire (12 × 8 + 2).
     */
    public static final int TITLE_FIELD_NUMBER = 12;
    private String title_;
    @Override
    public String getTitle() {
      return title_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    private void setTitle(
        String value) {
      value.getClass();
      title_ = value;
    }
    private void clearTitle() {
      title_ = getDefaultInstance().getTitle();
    }
    private void setTitleBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();
    }

    /**
     * Tag 106 on the wire (13 × 8 + 2).
     */
    public static final int REFERRAL_PAGE_FIELD_NUMBER = 13;
    private String referralPage_;
    @Override
    public String getReferralPage() {
      return referralPage_;
    }
    @Override
    public com.google.protobuf.ByteString
        getReferralPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(referralPage_);
    }
    private void setReferralPage(
        String value) {
      value.getClass();
      referralPage_ = value;
    }
    private void clearReferralPage() {
      referralPage_ = getDefaultInstance().getReferralPage();
    }
    private void setReferralPageBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      referralPage_ = value.toStringUtf8();
    }

    /**
     * Int64 field 14, tag 112 (14 × 8 + 0), varint encoded like timestamp.
     */
    public static final int GLOBAL_SEQUENCE_ID_FIELD_NUMBER = 14;
    private long globalSequenceId_;
    @Override
    public long getGlobalSequenceId() {
      return globalSequenceId_;
    }
    private void setGlobalSequenceId(long value) {
      globalSequenceId_ = value;
    }
    private void clearGlobalSequenceId() {
      globalSequenceId_ = 0L;
    }

    /**
     * Int32 field 15, tag 120: the highest field number whose tag fits in one byte, since tags of
     * 128 or more need two varint bytes. A negative int32 is sign-extended and takes ten bytes.
     */
    public static final int EVENT_SEQUENCE_ID_FIELD_NUMBER = 15;
    private int eventSequenceId_;
    @Override
    public int getEventSequenceId() {
      return eventSequenceId_;
    }
    private void setEventSequenceId(int value) {
      eventSequenceId_ = value;
    }
    private void clearEventSequenceId() {
      eventSequenceId_ = 0;
    }

    /**
     * Int32 field 16, tag 128, which needs two bytes. Example: a height of 1920 is also a two-byte
     * varint, so the field costs 2 + 2 = 4 bytes.
     */
    public static final int SCREEN_HEIGHT_FIELD_NUMBER = 16;
    private int screenHeight_;
    @Override
    public int getScreenHeight() {
      return screenHeight_;
    }
    private void setScreenHeight(int value) {
      screenHeight_ = value;
    }
    private void clearScreenHeight() {
      screenHeight_ = 0;
    }

    /**
     * Tag 136 (17 × 8 + 0), encoded the same way as screenHeight.
     */
    public static final int SCREEN_WIDTH_FIELD_NUMBER = 17;
    private int screenWidth_;
    @Override
    public int getScreenWidth() {
      return screenWidth_;
    }
    private void setScreenWidth(int value) {
      screenWidth_ = value;
    }
    private void clearScreenWidth() {
      screenWidth_ = 0;
    }

    /**
     * Tag 146 on the wire (18 × 8 + 2), two bytes.
     */
    public static final int LANGUAGE_FIELD_NUMBER = 18;
    private String language_;
    @Override
    public String getLanguage() {
      return language_;
    }
    @Override
    public com.google.protobuf.ByteString
        getLanguageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(language_);
    }
    private void setLanguage(
        String value) {
      value.getClass();
      language_ = value;
    }
    private void clearLanguage() {
      language_ = getDefaultInstance().getLanguage();
    }
    private void setLanguageBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      language_ = value.toStringUtf8();
    }

    /**
     * Tag 154 on the wire (19 × 8 + 2).
     */
    public static final int SDK_VERSION_FIELD_NUMBER = 19;
    private String sdkVersion_;
    @Override
    public String getSdkVersion() {
      return sdkVersion_;
    }
    @Override
    public com.google.protobuf.ByteString
        getSdkVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sdkVersion_);
    }
    private void setSdkVersion(
        String value) {
      value.getClass();
      sdkVersion_ = value;
    }
    private void clearSdkVersion() {
      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }
    private void setSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      sdkVersion_ = value.toStringUtf8();
    }

    /**
     * Tag 162 on the wire (20 × 8 + 2).
     */
    public static final int APP_VERSION_FIELD_NUMBER = 20;
    private String appVersion_;
    @Override
    public String getAppVersion() {
      return appVersion_;
    }
    @Override
    public com.google.protobuf.ByteString
        getAppVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
    }
    private void setAppVersion(
        String value) {
      value.getClass();
      appVersion_ = value;
    }
    private void clearAppVersion() {
      appVersion_ = getDefaultInstance().getAppVersion();
    }
    private void setAppVersionBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      appVersion_ = value.toStringUtf8();
    }

    /**
     * Map field 21; each entry is a nested message under tag 170 (21 × 8 + 2).
     */
    public static final int EXTRA_SDK_FIELD_NUMBER = 21;
    private com.google.protobuf.MapFieldLite<
        String, String> extraSdk_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetExtraSdk() {
      return extraSdk_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableExtraSdk() {
      // Copy-before-write: the map is copied only when the current one is immutable, so a run of
      // puts copies at most once.
      if (!extraSdk_.isMutable()) {
        extraSdk_ = extraSdk_.mutableCopy();
      }
      return extraSdk_;
    }

    @Override
    public int getExtraSdkCount() {
      return internalGetExtraSdk().size();
    }

    @Override
    public boolean containsExtraSdk(
        String key) {
      key.getClass();
      // A null key throws NullPointerException instead of returning false.
      return internalGetExtraSdk().containsKey(key);
    }
    /**
     * Use {@link #getExtraSdkMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, String> getExtraSdk() {
      return getExtraSdkMap();
    }
    @Override
    public java.util.Map<String, String> getExtraSdkMap() {
      // Unmodifiable view of the live map; writes through it throw.
      return java.util.Collections.unmodifiableMap(
          internalGetExtraSdk());
    }
    @Override
    public String getExtraSdkOrDefault(
        String key,
        String defaultValue) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetExtraSdk();
      // Returns the stored value when the key is present, defaultValue otherwise. Example: with
      // entry a→1, key a gives 1 and key b gives defaultValue.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getExtraSdkOrThrow(
        String key) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetExtraSdk();
      if (!map.containsKey(key)) {
        // Absent key: IllegalArgumentException with no message.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private java.util.Map<String, String>
    getMutableExtraSdkMap() {
      // Private; reached only from Builder methods that have already called copyOnWrite.
      return internalGetMutableExtraSdk();
    }

    /**
     * Tag 178 on the wire (22 × 8 + 2).
     */
    public static final int EVENT_NAME_FIELD_NUMBER = 22;
    private String eventName_;
    @Override
    public String getEventName() {
      return eventName_;
    }
    @Override
    public com.google.protobuf.ByteString
        getEventNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(eventName_);
    }
    private void setEventName(
        String value) {
      value.getClass();
      eventName_ = value;
    }
    private void clearEventName() {
      eventName_ = getDefaultInstance().getEventName();
    }
    private void setEventNameBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      eventName_ = value.toStringUtf8();
    }

    /**
     * Int64 field 23, tag 184 (23 × 8 + 0).
     */
    public static final int PAGE_SHOW_TIMESTAMP_FIELD_NUMBER = 23;
    private long pageShowTimestamp_;
    @Override
    public long getPageShowTimestamp() {
      return pageShowTimestamp_;
    }
    private void setPageShowTimestamp(long value) {
      pageShowTimestamp_ = value;
    }
    private void clearPageShowTimestamp() {
      pageShowTimestamp_ = 0L;
    }

    /**
     * Map field 24, entries under tag 194 (24 × 8 + 2). Managed like extraSdk_, but with its own
     * holder codec.
     */
    public static final int ATTRIBUTES_FIELD_NUMBER = 24;
    private com.google.protobuf.MapFieldLite<
        String, String> attributes_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetAttributes() {
      return attributes_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableAttributes() {
      // Same copy-before-write as for extraSdk_, applied to attributes_.
      if (!attributes_.isMutable()) {
        attributes_ = attributes_.mutableCopy();
      }
      return attributes_;
    }

    @Override
    public int getAttributesCount() {
      return internalGetAttributes().size();
    }

    @Override
    public boolean containsAttributes(
        String key) {
      key.getClass();
      return internalGetAttributes().containsKey(key);
    }
    /**
     * Use {@link #getAttributesMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, String> getAttributes() {
      return getAttributesMap();
    }
    @Override
    public java.util.Map<String, String> getAttributesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetAttributes());
    }
    @Override
    public String getAttributesOrDefault(
        String key,
        String defaultValue) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetAttributes();
      // Same present-or-default lookup as getExtraSdkOrDefault, run on attributes.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getAttributesOrThrow(
        String key) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetAttributes();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private java.util.Map<String, String>
    getMutableAttributesMap() {
      return internalGetMutableAttributes();
    }

    /**
     * Message field 25, tag 202 (25 × 8 + 2). Unlike the strings and numbers, it keeps presence:
     * null means absent.
     */
    public static final int RESOURCE_ITEM_FIELD_NUMBER = 25;
    private EventV3Protocol.ResourceItem resourceItem_;
    @Override
    public boolean hasResourceItem() {
      // True only when a ResourceItem has been set or parsed, even an empty one.
      return resourceItem_ != null;
    }
    @Override
    public EventV3Protocol.ResourceItem getResourceItem() {
      // Never returns null: an absent item reads as the frozen default ResourceItem, so callers
      // can read its fields without checking hasResourceItem first.
      return resourceItem_ == null ? EventV3Protocol.ResourceItem.getDefaultInstance() : resourceItem_;
    }
    private void setResourceItem(EventV3Protocol.ResourceItem value) {
      // Null throws NullPointerException; use clearResourceItem to remove the item.
      value.getClass();
      resourceItem_ = value;
    }
    private void setResourceItem(
        EventV3Protocol.ResourceItem.Builder builderForValue) {
      // Stores the builder's built item; a null builder fails with NullPointerException on build.
      resourceItem_ = builderForValue.build();
    }
    private void mergeResourceItem(EventV3Protocol.ResourceItem value) {
      // When a real item is already present, value's set fields are merged into it through a
      // builder: an item with id "a" merged with an item holding only key "k" yields id "a" and
      // key "k". When no item, or the default, is present, value is stored as it is.
      if (resourceItem_ != null &&
          resourceItem_ != EventV3Protocol.ResourceItem.getDefaultInstance()) {
        resourceItem_ =
          EventV3Protocol.ResourceItem.newBuilder(resourceItem_).mergeFrom(value).buildPartial();
      } else {
        resourceItem_ = value;
      }
    }
    private void clearResourceItem() {
      // null, not the default instance, so hasResourceItem turns false and writeTo leaves field 25
      // out.
      resourceItem_ = null;
    }

    /**
     * Tag 210 on the wire (26 × 8 + 2).
     */
    public static final int PROTOCOL_TYPE_FIELD_NUMBER = 26;
    private String protocolType_;
    @Override
    public String getProtocolType() {
      return protocolType_;
    }
    @Override
    public com.google.protobuf.ByteString
        getProtocolTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(protocolType_);
    }
    private void setProtocolType(
        String value) {
      value.getClass();
      protocolType_ = value;
    }
    private void clearProtocolType() {
      protocolType_ = getDefaultInstance().getProtocolType();
    }
    private void setProtocolTypeBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      protocolType_ = value.toStringUtf8();
    }

    /**
     * Tag 218 on the wire (27 × 8 + 2).
     */
    public static final int TEXT_VALUE_FIELD_NUMBER = 27;
    private String textValue_;
    @Override
    public String getTextValue() {
      return textValue_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTextValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(textValue_);
    }
    private void setTextValue(
        String value) {
      value.getClass();
      textValue_ = value;
    }
    private void clearTextValue() {
      textValue_ = getDefaultInstance().getTextValue();
    }
    private void setTextValueBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      textValue_ = value.toStringUtf8();
    }

    /**
     * Tag 226 on the wire (28 × 8 + 2).
     */
    public static final int XPATH_FIELD_NUMBER = 28;
    private String xpath_;
    @Override
    public String getXpath() {
      return xpath_;
    }
    @Override
    public com.google.protobuf.ByteString
        getXpathBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(xpath_);
    }
    private void setXpath(
        String value) {
      value.getClass();
      xpath_ = value;
    }
    private void clearXpath() {
      xpath_ = getDefaultInstance().getXpath();
    }
    private void setXpathBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      xpath_ = value.toStringUtf8();
    }

    /**
     * Int32 field 29, tag 232 (29 × 8 + 0); 0 is not written.
     */
    public static final int INDEX_FIELD_NUMBER = 29;
    private int index_;
    @Override
    public int getIndex() {
      return index_;
    }
    private void setIndex(int value) {
      index_ = value;
    }
    private void clearIndex() {
      index_ = 0;
    }

    /**
     * Tag 242 on the wire (30 × 8 + 2).
     */
    public static final int HYPERLINK_FIELD_NUMBER = 30;
    private String hyperlink_;
    @Override
    public String getHyperlink() {
      return hyperlink_;
    }
    @Override
    public com.google.protobuf.ByteString
        getHyperlinkBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(hyperlink_);
    }
    private void setHyperlink(
        String value) {
      value.getClass();
      hyperlink_ = value;
    }
    private void clearHyperlink() {
      hyperlink_ = getDefaultInstance().getHyperlink();
    }
    private void setHyperlinkBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      hyperlink_ = value.toStringUtf8();
    }

    /**
     * Tag 250 on the wire (31 × 8 + 2).
     */
    public static final int URL_SCHEME_FIELD_NUMBER = 31;
    private String urlScheme_;
    @Override
    public String getUrlScheme() {
      return urlScheme_;
    }
    @Override
    public com.google.protobuf.ByteString
        getUrlSchemeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(urlScheme_);
    }
    private void setUrlScheme(
        String value) {
      value.getClass();
      urlScheme_ = value;
    }
    private void clearUrlScheme() {
      urlScheme_ = getDefaultInstance().getUrlScheme();
    }
    private void setUrlSchemeBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      urlScheme_ = value.toStringUtf8();
    }

    /**
     * Tag 258 on the wire (32 × 8 + 2).
     */
    public static final int APP_STATE_FIELD_NUMBER = 32;
    private String appState_;
    @Override
    public String getAppState() {
      return appState_;
    }
    @Override
    public com.google.protobuf.ByteString
        getAppStateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appState_);
    }
    private void setAppState(
        String value) {
      value.getClass();
      appState_ = value;
    }
    private void clearAppState() {
      appState_ = getDefaultInstance().getAppState();
    }
    private void setAppStateBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      appState_ = value.toStringUtf8();
    }

    /**
     * Tag 266 on the wire (33 × 8 + 2).
     */
    public static final int NETWORK_STATE_FIELD_NUMBER = 33;
    private String networkState_;
    @Override
    public String getNetworkState() {
      return networkState_;
    }
    @Override
    public com.google.protobuf.ByteString
        getNetworkStateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(networkState_);
    }
    private void setNetworkState(
        String value) {
      value.getClass();
      networkState_ = value;
    }
    private void clearNetworkState() {
      networkState_ = getDefaultInstance().getNetworkState();
    }
    private void setNetworkStateBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      networkState_ = value.toStringUtf8();
    }

    /**
     * Tag 274 on the wire (34 × 8 + 2).
     */
    public static final int APP_CHANNEL_FIELD_NUMBER = 34;
    private String appChannel_;
    @Override
    public String getAppChannel() {
      return appChannel_;
    }
    @Override
    public com.google.protobuf.ByteString
        getAppChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appChannel_);
    }
    private void setAppChannel(
        String value) {
      value.getClass();
      appChannel_ = value;
    }
    private void clearAppChannel() {
      appChannel_ = getDefaultInstance().getAppChannel();
    }
    private void setAppChannelBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      appChannel_ = value.toStringUtf8();
    }

    /**
     * Tag 282 on the wire (35 × 8 + 2).
     */
    public static final int PAGE_NAME_FIELD_NUMBER = 35;
    private String pageName_;
    @Override
    public String getPageName() {
      return pageName_;
    }
    @Override
    public com.google.protobuf.ByteString
        getPageNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageName_);
    }
    private void setPageName(
        String value) {
      value.getClass();
      pageName_ = value;
    }
    private void clearPageName() {
      pageName_ = getDefaultInstance().getPageName();
    }
    private void setPageNameBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      pageName_ = value.toStringUtf8();
    }

    /**
     * Tag 290 on the wire (36 × 8 + 2).
     */
    public static final int PLATFORM_VERSION_FIELD_NUMBER = 36;
    private String platformVersion_;
    @Override
    public String getPlatformVersion() {
      return platformVersion_;
    }
    @Override
    public com.google.protobuf.ByteString
        getPlatformVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platformVersion_);
    }
    private void setPlatformVersion(
        String value) {
      value.getClass();
      platformVersion_ = value;
    }
    private void clearPlatformVersion() {
      platformVersion_ = getDefaultInstance().getPlatformVersion();
    }
    private void setPlatformVersionBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      platformVersion_ = value.toStringUtf8();
    }

    /**
     * Tag 298 on the wire (37 × 8 + 2).
     */
    public static final int DEVICE_BRAND_FIELD_NUMBER = 37;
    private String deviceBrand_;
    @Override
    public String getDeviceBrand() {
      return deviceBrand_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDeviceBrandBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceBrand_);
    }
    private void setDeviceBrand(
        String value) {
      value.getClass();
      deviceBrand_ = value;
    }
    private void clearDeviceBrand() {
      deviceBrand_ = getDefaultInstance().getDeviceBrand();
    }
    private void setDeviceBrandBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      deviceBrand_ = value.toStringUtf8();
    }

    /**
     * Tag 306 on the wire (38 × 8 + 2).
     */
    public static final int DEVICE_MODEL_FIELD_NUMBER = 38;
    private String deviceModel_;
    @Override
    public String getDeviceModel() {
      return deviceModel_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDeviceModelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceModel_);
    }
    private void setDeviceModel(
        String value) {
      value.getClass();
      deviceModel_ = value;
    }
    private void clearDeviceModel() {
      deviceModel_ = getDefaultInstance().getDeviceModel();
    }
    private void setDeviceModelBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      deviceModel_ = value.toStringUtf8();
    }

    /**
     * Tag 314 on the wire (39 × 8 + 2).
     */
    public static final int DEVICE_TYPE_FIELD_NUMBER = 39;
    private String deviceType_;
    @Override
    public String getDeviceType() {
      return deviceType_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDeviceTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceType_);
    }
    private void setDeviceType(
        String value) {
      value.getClass();
      deviceType_ = value;
    }
    private void clearDeviceType() {
      deviceType_ = getDefaultInstance().getDeviceType();
    }
    private void setDeviceTypeBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      deviceType_ = value.toStringUtf8();
    }

    /**
     * Tag 322 on the wire (40 × 8 + 2).
     */
    public static final int OPERATING_SYSTEM_FIELD_NUMBER = 40;
    private String operatingSystem_;
    @Override
    public String getOperatingSystem() {
      return operatingSystem_;
    }
    @Override
    public com.google.protobuf.ByteString
        getOperatingSystemBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(operatingSystem_);
    }
    private void setOperatingSystem(
        String value) {
      value.getClass();
      operatingSystem_ = value;
    }
    private void clearOperatingSystem() {
      operatingSystem_ = getDefaultInstance().getOperatingSystem();
    }
    private void setOperatingSystemBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      operatingSystem_ = value.toStringUtf8();
    }

    /**
     * Field 42, tag 338 (42 × 8 + 2). The parse loop has no case for field 41, so tags for that
     * number go to skipField.
     */
    public static final int APP_NAME_FIELD_NUMBER = 42;
    private String appName_;
    @Override
    public String getAppName() {
      return appName_;
    }
    @Override
    public com.google.protobuf.ByteString
        getAppNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appName_);
    }
    private void setAppName(
        String value) {
      value.getClass();
      appName_ = value;
    }
    private void clearAppName() {
      appName_ = getDefaultInstance().getAppName();
    }
    private void setAppNameBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      appName_ = value.toStringUtf8();
    }

    /**
     * Double field 44 uses wire type 1 (fixed 64 bits), so its tag is 44 × 8 + 1 = 353: two tag
     * bytes plus eight data bytes, 10 in all.
     */
    public static final int LATITUDE_FIELD_NUMBER = 44;
    private double latitude_;
    @Override
    public double getLatitude() {
      return latitude_;
    }
    private void setLatitude(double value) {
      latitude_ = value;
    }
    private void clearLatitude() {
      // Zero is the cleared value and the value writeTo leaves out.
      latitude_ = 0D;
    }

    /**
     * Tag 361 (45 × 8 + 1), fixed 64 bits like latitude.
     */
    public static final int LONGITUDE_FIELD_NUMBER = 45;
    private double longitude_;
    @Override
    public double getLongitude() {
      return longitude_;
    }
    private void setLongitude(double value) {
      longitude_ = value;
    }
    private void clearLongitude() {
      longitude_ = 0D;
    }

    /**
     * Tag 370 on the wire (46 × 8 + 2).
     */
    public static final int IMEI_FIELD_NUMBER = 46;
    private String imei_;
    @Override
    public String getImei() {
      return imei_;
    }
    @Override
    public com.google.protobuf.ByteString
        getImeiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imei_);
    }
    private void setImei(
        String value) {
      value.getClass();
      imei_ = value;
    }
    private void clearImei() {
      imei_ = getDefaultInstance().getImei();
    }
    private void setImeiBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      imei_ = value.toStringUtf8();
    }

    /**
     * Tag 378 on the wire (47 × 8 + 2).
     */
    public static final int ANDROID_ID_FIELD_NUMBER = 47;
    private String androidId_;
    @Override
    public String getAndroidId() {
      return androidId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getAndroidIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(androidId_);
    }
    private void setAndroidId(
        String value) {
      value.getClass();
      androidId_ = value;
    }
    private void clearAndroidId() {
      androidId_ = getDefaultInstance().getAndroidId();
    }
    private void setAndroidIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      androidId_ = value.toStringUtf8();
    }

    /**
     * Tag 386 on the wire (48 × 8 + 2).
     */
    public static final int OAID_FIELD_NUMBER = 48;
    private String oaid_;
    @Override
    public String getOaid() {
      return oaid_;
    }
    @Override
    public com.google.protobuf.ByteString
        getOaidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(oaid_);
    }
    private void setOaid(
        String value) {
      value.getClass();
      oaid_ = value;
    }
    private void clearOaid() {
      oaid_ = getDefaultInstance().getOaid();
    }
    private void setOaidBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      oaid_ = value.toStringUtf8();
    }

    /**
     * Tag 394 on the wire (49 × 8 + 2).
     */
    public static final int GOOGLE_ADVERTISING_ID_FIELD_NUMBER = 49;
    private String googleAdvertisingId_;
    @Override
    public String getGoogleAdvertisingId() {
      return googleAdvertisingId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getGoogleAdvertisingIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(googleAdvertisingId_);
    }
    private void setGoogleAdvertisingId(
        String value) {
      value.getClass();
      googleAdvertisingId_ = value;
    }
    private void clearGoogleAdvertisingId() {
      googleAdvertisingId_ = getDefaultInstance().getGoogleAdvertisingId();
    }
    private void setGoogleAdvertisingIdBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      googleAdvertisingId_ = value.toStringUtf8();
    }

    /**
     * Tag 402 on the wire (50 × 8 + 2).
     */
    public static final int IDFA_FIELD_NUMBER = 50;
    private String idfa_;
    @Override
    public String getIdfa() {
      return idfa_;
    }
    @Override
    public com.google.protobuf.ByteString
        getIdfaBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(idfa_);
    }
    private void setIdfa(
        String value) {
      value.getClass();
      idfa_ = value;
    }
    private void clearIdfa() {
      idfa_ = getDefaultInstance().getIdfa();
    }
    private void setIdfaBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      idfa_ = value.toStringUtf8();
    }

    /**
     * Tag 410 on the wire (51 × 8 + 2).
     */
    public static final int IDFV_FIELD_NUMBER = 51;
    private String idfv_;
    @Override
    public String getIdfv() {
      return idfv_;
    }
    @Override
    public com.google.protobuf.ByteString
        getIdfvBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(idfv_);
    }
    private void setIdfv(
        String value) {
      value.getClass();
      idfv_ = value;
    }
    private void clearIdfv() {
      idfv_ = getDefaultInstance().getIdfv();
    }
    private void setIdfvBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      idfv_ = value.toStringUtf8();
    }

    /**
     * Tag 418 on the wire (52 × 8 + 2).
     */
    public static final int ORIENTATION_FIELD_NUMBER = 52;
    private String orientation_;
    @Override
    public String getOrientation() {
      return orientation_;
    }
    @Override
    public com.google.protobuf.ByteString
        getOrientationBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orientation_);
    }
    private void setOrientation(
        String value) {
      value.getClass();
      orientation_ = value;
    }
    private void clearOrientation() {
      orientation_ = getDefaultInstance().getOrientation();
    }
    private void setOrientationBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      orientation_ = value.toStringUtf8();
    }

    /**
     * Tag 426 on the wire (53 × 8 + 2).
     */
    public static final int PROJECT_KEY_FIELD_NUMBER = 53;
    private String projectKey_;
    @Override
    public String getProjectKey() {
      return projectKey_;
    }
    @Override
    public com.google.protobuf.ByteString
        getProjectKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(projectKey_);
    }
    private void setProjectKey(
        String value) {
      value.getClass();
      projectKey_ = value;
    }
    private void clearProjectKey() {
      projectKey_ = getDefaultInstance().getProjectKey();
    }
    private void setProjectKeyBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      projectKey_ = value.toStringUtf8();
    }

    /**
     * Int64 field 54, tag 432 (54 × 8 + 0); encoded like timestamp.
     */
    public static final int SEND_TIME_FIELD_NUMBER = 54;
    private long sendTime_;
    @Override
    public long getSendTime() {
      return sendTime_;
    }
    private void setSendTime(long value) {
      sendTime_ = value;
    }
    private void clearSendTime() {
      sendTime_ = 0L;
    }

    /**
     * Tag 442 on the wire (55 × 8 + 2).
     */
    public static final int USER_KEY_FIELD_NUMBER = 55;
    private String userKey_;
    @Override
    public String getUserKey() {
      return userKey_;
    }
    @Override
    public com.google.protobuf.ByteString
        getUserKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userKey_);
    }
    private void setUserKey(
        String value) {
      value.getClass();
      userKey_ = value;
    }
    private void clearUserKey() {
      userKey_ = getDefaultInstance().getUserKey();
    }
    private void setUserKeyBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      userKey_ = value.toStringUtf8();
    }

    /**
     * Tag 450 on the wire (56 × 8 + 2).
     */
    public static final int XCONTENT_FIELD_NUMBER = 56;
    private String xcontent_;
    @Override
    public String getXcontent() {
      return xcontent_;
    }
    @Override
    public com.google.protobuf.ByteString
        getXcontentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(xcontent_);
    }
    private void setXcontent(
        String value) {
      value.getClass();
      xcontent_ = value;
    }
    private void clearXcontent() {
      xcontent_ = getDefaultInstance().getXcontent();
    }
    private void setXcontentBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      xcontent_ = value.toStringUtf8();
    }

    /**
     * Tag 458 (57 × 8 + 2), the highest tag the parse loop handles.
     */
    public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 57;
    private String timezoneOffset_;
    @Override
    public String getTimezoneOffset() {
      return timezoneOffset_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTimezoneOffsetBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(timezoneOffset_);
    }
    private void setTimezoneOffset(
        String value) {
      value.getClass();
      timezoneOffset_ = value;
    }
    private void clearTimezoneOffset() {
      timezoneOffset_ = getDefaultInstance().getTimezoneOffset();
    }
    private void setTimezoneOffsetBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      timezoneOffset_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in ascending number, each behind a default check, so a message with
     * nothing set writes zero bytes and readers treat every absent field as its default. The
     * conditions here must stay in step with getSerializedSize, which sums the same fields under
     * the same tests.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!deviceId_.isEmpty()) {
        output.writeString(1, getDeviceId());
      }
      if (!userId_.isEmpty()) {
        output.writeString(2, getUserId());
      }
      if (!gioId_.isEmpty()) {
        output.writeString(3, getGioId());
      }
      if (!sessionId_.isEmpty()) {
        output.writeString(4, getSessionId());
      }
      if (!dataSourceId_.isEmpty()) {
        output.writeString(5, getDataSourceId());
      }
      // VISIT is 0, so this is the zero check for the enum: an event of type VISIT writes no field
      // 6 and still reads back as VISIT.
      if (eventType_ != EventType.VISIT.getNumber()) {
        output.writeEnum(6, eventType_);
      }
      if (!platform_.isEmpty()) {
        output.writeString(7, getPlatform());
      }
      // A timestamp of 0 is not written and comes back as 0.
      if (timestamp_ != 0L) {
        output.writeInt64(8, timestamp_);
      }
      if (!domain_.isEmpty()) {
        output.writeString(9, getDomain());
      }
      if (!path_.isEmpty()) {
        output.writeString(10, getPath());
      }
      if (!query_.isEmpty()) {
        output.writeString(11, getQuery());
      }
      if (!title_.isEmpty()) {
        output.writeString(12, getTitle());
      }
      if (!referralPage_.isEmpty()) {
        output.writeString(13, getReferralPage());
      }
      if (globalSequenceId_ != 0L) {
        output.writeInt64(14, globalSequenceId_);
      }
      if (eventSequenceId_ != 0) {
        output.writeInt32(15, eventSequenceId_);
      }
      if (screenHeight_ != 0) {
        output.writeInt32(16, screenHeight_);
      }
      if (screenWidth_ != 0) {
        output.writeInt32(17, screenWidth_);
      }
      if (!language_.isEmpty()) {
        output.writeString(18, getLanguage());
      }
      if (!sdkVersion_.isEmpty()) {
        output.writeString(19, getSdkVersion());
      }
      if (!appVersion_.isEmpty()) {
        output.writeString(20, getAppVersion());
      }
      // Each extraSdk entry goes out as its own field-21 nested message; an empty map writes
      // nothing.
      for (java.util.Map.Entry<String, String> entry
           : internalGetExtraSdk().entrySet()) {
        com.google.protobuf.MapEntryLite<String, String>
        extraSdk = ExtraSdkDefaultEntryHolder.defaultEntry;
        extraSdk.serializeTo(output, 21, entry.getKey(), entry.getValue());
      }
      if (!eventName_.isEmpty()) {
        output.writeString(22, getEventName());
      }
      if (pageShowTimestamp_ != 0L) {
        output.writeInt64(23, pageShowTimestamp_);
      }
      // Attributes entries follow as field-24 messages, after eventName and pageShowTimestamp,
      // which keeps the ascending order.
      for (java.util.Map.Entry<String, String> entry
           : internalGetAttributes().entrySet()) {
        com.google.protobuf.MapEntryLite<String, String>
        attributes = AttributesDefaultEntryHolder.defaultEntry;
        attributes.serializeTo(output, 24, entry.getKey(), entry.getValue());
      }
      // Presence, not content, decides here: a set but empty ResourceItem still writes its tag and
      // a zero length.
      if (resourceItem_ != null) {
        output.writeMessage(25, getResourceItem());
      }
      if (!protocolType_.isEmpty()) {
        output.writeString(26, getProtocolType());
      }
      if (!textValue_.isEmpty()) {
        output.writeString(27, getTextValue());
      }
      if (!xpath_.isEmpty()) {
        output.writeString(28, getXpath());
      }
      if (index_ != 0) {
        output.writeInt32(29, index_);
      }
      if (!hyperlink_.isEmpty()) {
        output.writeString(30, getHyperlink());
      }
      if (!urlScheme_.isEmpty()) {
        output.writeString(31, getUrlScheme());
      }
      if (!appState_.isEmpty()) {
        output.writeString(32, getAppState());
      }
      if (!networkState_.isEmpty()) {
        output.writeString(33, getNetworkState());
      }
      if (!appChannel_.isEmpty()) {
        output.writeString(34, getAppChannel());
      }
      if (!pageName_.isEmpty()) {
        output.writeString(35, getPageName());
      }
      if (!platformVersion_.isEmpty()) {
        output.writeString(36, getPlatformVersion());
      }
      if (!deviceBrand_.isEmpty()) {
        output.writeString(37, getDeviceBrand());
      }
      if (!deviceModel_.isEmpty()) {
        output.writeString(38, getDeviceModel());
      }
      if (!deviceType_.isEmpty()) {
        output.writeString(39, getDeviceType());
      }
      if (!operatingSystem_.isEmpty()) {
        output.writeString(40, getOperatingSystem());
      }
      if (!appName_.isEmpty()) {
        output.writeString(42, getAppName());
      }
      // Java treats -0.0 as equal to 0.0, so negative zero is left out too and reads back as
      // positive zero, while NaN compares unequal and is written.
      if (latitude_ != 0D) {
        output.writeDouble(44, latitude_);
      }
      if (longitude_ != 0D) {
        output.writeDouble(45, longitude_);
      }
      if (!imei_.isEmpty()) {
        output.writeString(46, getImei());
      }
      if (!androidId_.isEmpty()) {
        output.writeString(47, getAndroidId());
      }
      if (!oaid_.isEmpty()) {
        output.writeString(48, getOaid());
      }
      if (!googleAdvertisingId_.isEmpty()) {
        output.writeString(49, getGoogleAdvertisingId());
      }
      if (!idfa_.isEmpty()) {
        output.writeString(50, getIdfa());
      }
      if (!idfv_.isEmpty()) {
        output.writeString(51, getIdfv());
      }
      if (!orientation_.isEmpty()) {
        output.writeString(52, getOrientation());
      }
      if (!projectKey_.isEmpty()) {
        output.writeString(53, getProjectKey());
      }
      // A sendTime of 0 is left out like the other int64 fields.
      if (sendTime_ != 0L) {
        output.writeInt64(54, sendTime_);
      }
      if (!userKey_.isEmpty()) {
        output.writeString(55, getUserKey());
      }
      if (!xcontent_.isEmpty()) {
        output.writeString(56, getXcontent());
      }
      if (!timezoneOffset_.isEmpty()) {
        output.writeString(57, getTimezoneOffset());
      }
    }

    @Override
    public int getSerializedSize() {
      // Returns the cached value when it is not -1.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!deviceId_.isEmpty()) {
        // Example: deviceId "ab" adds 1 tag byte + 1 length byte + 2 data bytes = 4.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getDeviceId());
      }
      if (!userId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getUserId());
      }
      if (!gioId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getGioId());
      }
      if (!sessionId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getSessionId());
      }
      if (!dataSourceId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getDataSourceId());
      }
      // Example: CUSTOM (1) costs 1 tag byte + 1 value byte = 2.
      if (eventType_ != EventType.VISIT.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, eventType_);
      }
      if (!platform_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getPlatform());
      }
      // Example: timestamp 1 costs 1 + 1 = 2 bytes, while any negative timestamp costs 1 + 10 =
      // 11.
      if (timestamp_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, timestamp_);
      }
      if (!domain_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getDomain());
      }
      if (!path_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getPath());
      }
      if (!query_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getQuery());
      }
      if (!title_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getTitle());
      }
      if (!referralPage_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getReferralPage());
      }
      if (globalSequenceId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(14, globalSequenceId_);
      }
      if (eventSequenceId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, eventSequenceId_);
      }
      // Example: screenHeight 1920 costs 2 tag bytes + 2 value bytes = 4.
      if (screenHeight_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, screenHeight_);
      }
      if (screenWidth_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, screenWidth_);
      }
      if (!language_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(18, getLanguage());
      }
      if (!sdkVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(19, getSdkVersion());
      }
      if (!appVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(20, getAppVersion());
      }
      // Example: one entry "k"→"v" costs 2 tag bytes (170 is above 127) + 1 length byte + 6 body
      // bytes = 9.
      for (java.util.Map.Entry<String, String> entry
           : internalGetExtraSdk().entrySet()) {
        com.google.protobuf.MapEntryLite<String, String>
        extraSdk = ExtraSdkDefaultEntryHolder.defaultEntry;
        size += extraSdk.computeMessageSize(21, entry.getKey(), entry.getValue());
      }
      if (!eventName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(22, getEventName());
      }
      if (pageShowTimestamp_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(23, pageShowTimestamp_);
      }
      for (java.util.Map.Entry<String, String> entry
           : internalGetAttributes().entrySet()) {
        com.google.protobuf.MapEntryLite<String, String>
        attributes = AttributesDefaultEntryHolder.defaultEntry;
        size += attributes.computeMessageSize(24, entry.getKey(), entry.getValue());
      }
      // Example: a set but empty ResourceItem adds 2 tag bytes + 1 length byte + 0 = 3.
      if (resourceItem_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(25, getResourceItem());
      }
      if (!protocolType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(26, getProtocolType());
      }
      if (!textValue_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(27, getTextValue());
      }
      if (!xpath_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(28, getXpath());
      }
      if (index_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(29, index_);
      }
      if (!hyperlink_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(30, getHyperlink());
      }
      if (!urlScheme_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(31, getUrlScheme());
      }
      if (!appState_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(32, getAppState());
      }
      if (!networkState_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(33, getNetworkState());
      }
      if (!appChannel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(34, getAppChannel());
      }
      if (!pageName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(35, getPageName());
      }
      if (!platformVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(36, getPlatformVersion());
      }
      if (!deviceBrand_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(37, getDeviceBrand());
      }
      if (!deviceModel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(38, getDeviceModel());
      }
      if (!deviceType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(39, getDeviceType());
      }
      if (!operatingSystem_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(40, getOperatingSystem());
      }
      if (!appName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(42, getAppName());
      }
      // Example: any non-zero latitude adds 2 + 8 = 10 bytes.
      if (latitude_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(44, latitude_);
      }
      if (longitude_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(45, longitude_);
      }
      if (!imei_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(46, getImei());
      }
      if (!androidId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(47, getAndroidId());
      }
      if (!oaid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(48, getOaid());
      }
      if (!googleAdvertisingId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(49, getGoogleAdvertisingId());
      }
      if (!idfa_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(50, getIdfa());
      }
      if (!idfv_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(51, getIdfv());
      }
      if (!orientation_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(52, getOrientation());
      }
      if (!projectKey_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(53, getProjectKey());
      }
      if (sendTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(54, sendTime_);
      }
      if (!userKey_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(55, getUserKey());
      }
      if (!xcontent_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(56, getXcontent());
      }
      if (!timezoneOffset_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(57, getTimezoneOffset());
      }
      // Cached so later calls return at once; builders copy before changing anything, so the
      // cached value stays correct for this message.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete event from bytes, throwing InvalidProtocolBufferException for a
     * malformed encoding or invalid UTF-8 in any string field.
     */
    public static EventV3Protocol.EventV3Dto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then one event, so several events can follow each other in
     * one stream; returns null at the end of the stream.
     */
    public static EventV3Protocol.EventV3Dto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.EventV3Dto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventV3Protocol.EventV3Dto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder over a mutable copy of the frozen default, created through NEW_BUILDER.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(EventV3Protocol.EventV3Dto prototype) {
      // Merges prototype into an empty builder: its non-empty strings, non-zero numbers, all map
      // entries and any ResourceItem are taken over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Copy-on-write builder for EventV3Dto: each getter reads the working instance, and each
     * mutator calls copyOnWrite, then the matching private setter, returning this for chaining.
     */
    @SuppressWarnings("AndroidJdkLibsChecker")
    public static final class Builder
        extends com.google.protobuf.GeneratedMessageLite.Builder<
          EventV3Protocol.EventV3Dto, Builder>
        implements
        EventV3Protocol.EventV3DtoOrBuilder {
      // Construct using com.growingio.android.protobuf.EventV3Protocol.EventV3Dto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public String getDeviceId() {
        // Reads the working instance, so it shows changes made through this builder without
        // copying.
        return instance.getDeviceId();
      }
      @Override
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      public Builder setDeviceId(
          String value) {
        // The null check happens in the private setter after copyOnWrite, so a null fails with
        // NullPointerException after the instance has already been copied; the copy holds the same
        // values.
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      public Builder clearDeviceId() {
        copyOnWrite();
        // Resets deviceId to the empty string, which writeTo leaves out.
        instance.clearDeviceId();
        return this;
      }
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // UTF-8 validation runs inside the private setter; invalid bytes throw
        // IllegalArgumentException and leave the field as it was.
        instance.setDeviceIdBytes(value);
        return this;
      }

      @Override
      public String getUserId() {
        return instance.getUserId();
      }
      @Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      public Builder setUserId(
          String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      @Override
      public String getGioId() {
        return instance.getGioId();
      }
      @Override
      public com.google.protobuf.ByteString
          getGioIdBytes() {
        return instance.getGioIdBytes();
      }
      public Builder setGioId(
          String value) {
        copyOnWrite();
        instance.setGioId(value);
        return this;
      }
      public Builder clearGioId() {
        copyOnWrite();
        instance.clearGioId();
        return this;
      }
      public Builder setGioIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGioIdBytes(value);
        return this;
      }

      @Override
      public String getSessionId() {
        return instance.getSessionId();
      }
      @Override
      public com.google.protobuf.ByteString
          getSessionIdBytes() {
        return instance.getSessionIdBytes();
      }
      public Builder setSessionId(
          String value) {
        copyOnWrite();
        instance.setSessionId(value);
        return this;
      }
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }
      public Builder setSessionIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSessionIdBytes(value);
        return this;
      }

      @Override
      public String getDataSourceId() {
        return instance.getDataSourceId();
      }
      @Override
      public com.google.protobuf.ByteString
          getDataSourceIdBytes() {
        return instance.getDataSourceIdBytes();
      }
      public Builder setDataSourceId(
          String value) {
        copyOnWrite();
        instance.setDataSourceId(value);
        return this;
      }
      public Builder clearDataSourceId() {
        copyOnWrite();
        instance.clearDataSourceId();
        return this;
      }
      public Builder setDataSourceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDataSourceIdBytes(value);
        return this;
      }

      @Override
      public int getEventTypeValue() {
        return instance.getEventTypeValue();
      }
      public Builder setEventTypeValue(int value) {
        // Accepts any int; unknown numbers are kept and written as given.
        copyOnWrite();
        instance.setEventTypeValue(value);
        return this;
      }
      @Override
      public EventType getEventType() {
        return instance.getEventType();
      }
      public Builder setEventType(EventType value) {
        // A null constant throws NullPointerException in the private setter.
        copyOnWrite();
        instance.setEventType(value);
        return this;
      }
      public Builder clearEventType() {
        copyOnWrite();
        instance.clearEventType();
        return this;
      }

      @Override
      public String getPlatform() {
        return instance.getPlatform();
      }
      @Override
      public com.google.protobuf.ByteString
          getPlatformBytes() {
        return instance.getPlatformBytes();
      }
      public Builder setPlatform(
          String value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }
      public Builder setPlatformBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformBytes(value);
        return this;
      }

      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        // Any long is accepted, including 0, which writeTo then leaves out.
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public String getDomain() {
        return instance.getDomain();
      }
      @Override
      public com.google.protobuf.ByteString
          getDomainBytes() {
        return instance.getDomainBytes();
      }
      public Builder setDomain(
          String value) {
        copyOnWrite();
        instance.setDomain(value);
        return this;
      }
      public Builder clearDomain() {
        copyOnWrite();
        instance.clearDomain();
        return this;
      }
      public Builder setDomainBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDomainBytes(value);
        return this;
      }

      @Override
      public String getPath() {
        return instance.getPath();
      }
      @Override
      public com.google.protobuf.ByteString
          getPathBytes() {
        return instance.getPathBytes();
      }
      public Builder setPath(
          String value) {
        copyOnWrite();
        instance.setPath(value);
        return this;
      }
      public Builder clearPath() {
        copyOnWrite();
        instance.clearPath();
        return this;
      }
      public Builder setPathBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPathBytes(value);
        return this;
      }

      @Override
      public String getQuery() {
        return instance.getQuery();
      }
      @Override
      public com.google.protobuf.ByteString
          getQueryBytes() {
        return instance.getQueryBytes();
      }
      public Builder setQuery(
          String value) {
        copyOnWrite();
        instance.setQuery(value);
        return this;
      }
      public Builder clearQuery() {
        copyOnWrite();
        instance.clearQuery();
        return this;
      }
      public Builder setQueryBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setQueryBytes(value);
        return this;
      }

      @Override
      public String getTitle() {
        return instance.getTitle();
      }
      @Override
      public com.google.protobuf.ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      public Builder setTitle(
          String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      public Builder setTitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      @Override
      public String getReferralPage() {
        return instance.getReferralPage();
      }
      @Override
      public com.google.protobuf.ByteString
          getReferralPageBytes() {
        return instance.getReferralPageBytes();
      }
      public Builder setReferralPage(
          String value) {
        copyOnWrite();
        instance.setReferralPage(value);
        return this;
      }
      public Builder clearReferralPage() {
        copyOnWrite();
        instance.clearReferralPage();
        return this;
      }
      public Builder setReferralPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setReferralPageBytes(value);
        return this;
      }

      @Override
      public long getGlobalSequenceId() {
        return instance.getGlobalSequenceId();
      }
      public Builder setGlobalSequenceId(long value) {
        copyOnWrite();
        instance.setGlobalSequenceId(value);
        return this;
      }
      public Builder clearGlobalSequenceId() {
        copyOnWrite();
        instance.clearGlobalSequenceId();
        return this;
      }

      @Override
      public int getEventSequenceId() {
        return instance.getEventSequenceId();
      }
      public Builder setEventSequenceId(int value) {
        copyOnWrite();
        instance.setEventSequenceId(value);
        return this;
      }
      public Builder clearEventSequenceId() {
        copyOnWrite();
        instance.clearEventSequenceId();
        return this;
      }

      @Override
      public int getScreenHeight() {
        return instance.getScreenHeight();
      }
      public Builder setScreenHeight(int value) {
        copyOnWrite();
        instance.setScreenHeight(value);
        return this;
      }
      public Builder clearScreenHeight() {
        copyOnWrite();
        instance.clearScreenHeight();
        return this;
      }

      @Override
      public int getScreenWidth() {
        return instance.getScreenWidth();
      }
      public Builder setScreenWidth(int value) {
        copyOnWrite();
        instance.setScreenWidth(value);
        return this;
      }
      public Builder clearScreenWidth() {
        copyOnWrite();
        instance.clearScreenWidth();
        return this;
      }

      @Override
      public String getLanguage() {
        return instance.getLanguage();
      }
      @Override
      public com.google.protobuf.ByteString
          getLanguageBytes() {
        return instance.getLanguageBytes();
      }
      public Builder setLanguage(
          String value) {
        copyOnWrite();
        instance.setLanguage(value);
        return this;
      }
      public Builder clearLanguage() {
        copyOnWrite();
        instance.clearLanguage();
        return this;
      }
      public Builder setLanguageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLanguageBytes(value);
        return this;
      }

      @Override
      public String getSdkVersion() {
        return instance.getSdkVersion();
      }
      @Override
      public com.google.protobuf.ByteString
          getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }
      public Builder setSdkVersion(
          String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }
      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }
      public Builder setSdkVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }

      @Override
      public String getAppVersion() {
        return instance.getAppVersion();
      }
      @Override
      public com.google.protobuf.ByteString
          getAppVersionBytes() {
        return instance.getAppVersionBytes();
      }
      public Builder setAppVersion(
          String value) {
        copyOnWrite();
        instance.setAppVersion(value);
        return this;
      }
      public Builder clearAppVersion() {
        copyOnWrite();
        instance.clearAppVersion();
        return this;
      }
      public Builder setAppVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppVersionBytes(value);
        return this;
      }


      @Override
      public int getExtraSdkCount() {
        // Counts through the instance's read-only view, without copying.
        return instance.getExtraSdkMap().size();
      }

      @Override
      public boolean containsExtraSdk(
          String key) {
        // A null key throws NullPointerException before the lookup.
        key.getClass();
        return instance.getExtraSdkMap().containsKey(key);
      }

      public Builder clearExtraSdk() {
        copyOnWrite();
        // Clears the copy that copyOnWrite provides; calling clear on the frozen map would throw.
        instance.getMutableExtraSdkMap().clear();
        return this;
      }

      public Builder removeExtraSdk(
          String key) {
        // Null check before copying, so a null key fails without touching the instance; an absent
        // key leaves the map as it was.
        key.getClass();
        copyOnWrite();
        instance.getMutableExtraSdkMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getExtraSdkMap()} instead.
       */
      @Override
      @Deprecated
      public java.util.Map<String, String> getExtraSdk() {
        return getExtraSdkMap();
      }
      @Override
      public java.util.Map<String, String> getExtraSdkMap() {
        // Wraps the instance's unmodifiable view once more; writes through either view throw.
        return java.util.Collections.unmodifiableMap(
            instance.getExtraSdkMap());
      }
      @Override
      public String getExtraSdkOrDefault(
          String key,
          String defaultValue) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getExtraSdkMap();
        // Same present-or-default rule as the message's getExtraSdkOrDefault, applied to the
        // working instance.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override
      public String getExtraSdkOrThrow(
          String key) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getExtraSdkMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putExtraSdk(
          String key,
          String value) {
        // Key and value must both be non-null. An existing key gets its value replaced, so putting
        // a→1 then a→2 leaves one entry a→2.
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutableExtraSdkMap()
            .put(key, value);
        return this;
      }

      public Builder putAllExtraSdk(
          java.util.Map<String, String> values) {
        // Adds every entry, overwriting keys already present.
        copyOnWrite();
        instance.getMutableExtraSdkMap()
            .putAll(values);
        return this;
      }

      @Override
      public String getEventName() {
        return instance.getEventName();
      }
      @Override
      public com.google.protobuf.ByteString
          getEventNameBytes() {
        return instance.getEventNameBytes();
      }
      public Builder setEventName(
          String value) {
        copyOnWrite();
        instance.setEventName(value);
        return this;
      }
      public Builder clearEventName() {
        copyOnWrite();
        instance.clearEventName();
        return this;
      }
      public Builder setEventNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventNameBytes(value);
        return this;
      }

      @Override
      public long getPageShowTimestamp() {
        return instance.getPageShowTimestamp();
      }
      public Builder setPageShowTimestamp(long value) {
        copyOnWrite();
        instance.setPageShowTimestamp(value);
        return this;
      }
      public Builder clearPageShowTimestamp() {
        copyOnWrite();
        instance.clearPageShowTimestamp();
        return this;
      }


      @Override
      public int getAttributesCount() {
        // Counts attributes through the read-only view, without copying.
        return instance.getAttributesMap().size();
      }

      @Override
      public boolean containsAttributes(
          String key) {
        key.getClass();
        return instance.getAttributesMap().containsKey(key);
      }

      public Builder clearAttributes() {
        copyOnWrite();
        // Empties only attributes; extraSdk is a separate map with its own clear.
        instance.getMutableAttributesMap().clear();
        return this;
      }

      public Builder removeAttributes(
          String key) {
        // Null check before copying; removing an absent key changes nothing.
        key.getClass();
        copyOnWrite();
        instance.getMutableAttributesMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getAttributesMap()} instead.
       */
      @Override
      @Deprecated
      public java.util.Map<String, String> getAttributes() {
        return getAttributesMap();
      }
      @Override
      public java.util.Map<String, String> getAttributesMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getAttributesMap());
      }
      @Override
      public String getAttributesOrDefault(
          String key,
          String defaultValue) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getAttributesMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override
      public String getAttributesOrThrow(
          String key) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getAttributesMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putAttributes(
          String key,
          String value) {
        // Same null checks and replace-on-same-key rule as putExtraSdk, applied to attributes.
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutableAttributesMap()
            .put(key, value);
        return this;
      }

      public Builder putAllAttributes(
          java.util.Map<String, String> values) {
        // Adds every entry of values, overwriting keys already present.
        copyOnWrite();
        instance.getMutableAttributesMap()
            .putAll(values);
        return this;
      }


      @Override
      public boolean hasResourceItem() {
        // Reports presence through the instance's null test.
        return instance.hasResourceItem();
      }
      @Override
      public EventV3Protocol.ResourceItem getResourceItem() {
        // Never null: an absent item reads as the ResourceItem default.
        return instance.getResourceItem();
      }
      public Builder setResourceItem(EventV3Protocol.ResourceItem value) {
        copyOnWrite();
        // copyOnWrite runs first; a null value then throws NullPointerException in the private
        // setter.
        instance.setResourceItem(value);
        return this;
      }
      public Builder setResourceItem(
          EventV3Protocol.ResourceItem.Builder builderForValue) {
        copyOnWrite();
        // Stores the builder's built item, replacing any present one without merging.
        instance.setResourceItem(builderForValue);
        return this;
      }
      public Builder mergeResourceItem(EventV3Protocol.ResourceItem value) {
        copyOnWrite();
        // Merges into a present item field by field, or stores value when none is present.
        instance.mergeResourceItem(value);
        return this;
      }
      public Builder clearResourceItem() {
        copyOnWrite();
        // Sets the item back to absent, so field 25 is no longer written.
        instance.clearResourceItem();
        return this;
      }

      @Override
      public String getProtocolType() {
        return instance.getProtocolType();
      }
      @Override
      public com.google.protobuf.ByteString
          getProtocolTypeBytes() {
        return instance.getProtocolTypeBytes();
      }
      public Builder setProtocolType(
          String value) {
        copyOnWrite();
        instance.setProtocolType(value);
        return this;
      }
      public Builder clearProtocolType() {
        copyOnWrite();
        instance.clearProtocolType();
        return this;
      }
      public Builder setProtocolTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProtocolTypeBytes(value);
        return this;
      }

      @Override
      public String getTextValue() {
        return instance.getTextValue();
      }
      @Override
      public com.google.protobuf.ByteString
          getTextValueBytes() {
        return instance.getTextValueBytes();
      }
      public Builder setTextValue(
          String value) {
        copyOnWrite();
        instance.setTextValue(value);
        return this;
      }
      public Builder clearTextValue() {
        copyOnWrite();
        instance.clearTextValue();
        return this;
      }
      public Builder setTextValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextValueBytes(value);
        return this;
      }

      @Override
      public String getXpath() {
        return instance.getXpath();
      }
      @Override
      public com.google.protobuf.ByteString
          getXpathBytes() {
        return instance.getXpathBytes();
      }
      public Builder setXpath(
          String value) {
        copyOnWrite();
        instance.setXpath(value);
        return this;
      }
      public Builder clearXpath() {
        copyOnWrite();
        instance.clearXpath();
        return this;
      }
      public Builder setXpathBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setXpathBytes(value);
        return this;
      }

      @Override
      public int getIndex() {
        return instance.getIndex();
      }
      public Builder setIndex(int value) {
        copyOnWrite();
        instance.setIndex(value);
        return this;
      }
      public Builder clearIndex() {
        copyOnWrite();
        instance.clearIndex();
        return this;
      }

      @Override
      public String getHyperlink() {
        return instance.getHyperlink();
      }
      @Override
      public com.google.protobuf.ByteString
          getHyperlinkBytes() {
        return instance.getHyperlinkBytes();
      }
      public Builder setHyperlink(
          String value) {
        copyOnWrite();
        instance.setHyperlink(value);
        return this;
      }
      public Builder clearHyperlink() {
        copyOnWrite();
        instance.clearHyperlink();
        return this;
      }
      public Builder setHyperlinkBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setHyperlinkBytes(value);
        return this;
      }

      @Override
      public String getUrlScheme() {
        return instance.getUrlScheme();
      }
      @Override
      public com.google.protobuf.ByteString
          getUrlSchemeBytes() {
        return instance.getUrlSchemeBytes();
      }
      public Builder setUrlScheme(
          String value) {
        copyOnWrite();
        instance.setUrlScheme(value);
        return this;
      }
      public Builder clearUrlScheme() {
        copyOnWrite();
        instance.clearUrlScheme();
        return this;
      }
      public Builder setUrlSchemeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlSchemeBytes(value);
        return this;
      }

      @Override
      public String getAppState() {
        return instance.getAppState();
      }
      @Override
      public com.google.protobuf.ByteString
          getAppStateBytes() {
        return instance.getAppStateBytes();
      }
      public Builder setAppState(
          String value) {
        copyOnWrite();
        instance.setAppState(value);
        return this;
      }
      public Builder clearAppState() {
        copyOnWrite();
        instance.clearAppState();
        return this;
      }
      public Builder setAppStateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppStateBytes(value);
        return this;
      }

      @Override
      public String getNetworkState() {
        return instance.getNetworkState();
      }
      @Override
      public com.google.protobuf.ByteString
          getNetworkStateBytes() {
        return instance.getNetworkStateBytes();
      }
      public Builder setNetworkState(
          String value) {
        copyOnWrite();
        instance.setNetworkState(value);
        return this;
      }
      public Builder clearNetworkState() {
        copyOnWrite();
        instance.clearNetworkState();
        return this;
      }
      public Builder setNetworkStateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkStateBytes(value);
        return this;
      }

      @Override
      public String getAppChannel() {
        return instance.getAppChannel();
      }
      @Override
      public com.google.protobuf.ByteString
          getAppChannelBytes() {
        return instance.getAppChannelBytes();
      }
      public Builder setAppChannel(
          String value) {
        copyOnWrite();
        instance.setAppChannel(value);
        return this;
      }
      public Builder clearAppChannel() {
        copyOnWrite();
        instance.clearAppChannel();
        return this;
      }
      public Builder setAppChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppChannelBytes(value);
        return this;
      }

      @Override
      public String getPageName() {
        return instance.getPageName();
      }
      @Override
      public com.google.protobuf.ByteString
          getPageNameBytes() {
        return instance.getPageNameBytes();
      }
      public Builder setPageName(
          String value) {
        copyOnWrite();
        instance.setPageName(value);
        return this;
      }
      public Builder clearPageName() {
        copyOnWrite();
        instance.clearPageName();
        return this;
      }
      public Builder setPageNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageNameBytes(value);
        return this;
      }

      @Override
      public String getPlatformVersion() {
        return instance.getPlatformVersion();
      }
      @Override
      public com.google.protobuf.ByteString
          getPlatformVersionBytes() {
        return instance.getPlatformVersionBytes();
      }
      public Builder setPlatformVersion(
          String value) {
        copyOnWrite();
        instance.setPlatformVersion(value);
        return this;
      }
      public Builder clearPlatformVersion() {
        copyOnWrite();
        instance.clearPlatformVersion();
        return this;
      }
      public Builder setPlatformVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformVersionBytes(value);
        return this;
      }

      @Override
      public String getDeviceBrand() {
        return instance.getDeviceBrand();
      }
      @Override
      public com.google.protobuf.ByteString
          getDeviceBrandBytes() {
        return instance.getDeviceBrandBytes();
      }
      public Builder setDeviceBrand(
          String value) {
        copyOnWrite();
        instance.setDeviceBrand(value);
        return this;
      }
      public Builder clearDeviceBrand() {
        copyOnWrite();
        instance.clearDeviceBrand();
        return this;
      }
      public Builder setDeviceBrandBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceBrandBytes(value);
        return this;
      }

      @Override
      public String getDeviceModel() {
        return instance.getDeviceModel();
      }
      @Override
      public com.google.protobuf.ByteString
          getDeviceModelBytes() {
        return instance.getDeviceModelBytes();
      }
      public Builder setDeviceModel(
          String value) {
        copyOnWrite();
        instance.setDeviceModel(value);
        return this;
      }
      public Builder clearDeviceModel() {
        copyOnWrite();
        instance.clearDeviceModel();
        return this;
      }
      public Builder setDeviceModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceModelBytes(value);
        return this;
      }

      @Override
      public String getDeviceType() {
        return instance.getDeviceType();
      }
      @Override
      public com.google.protobuf.ByteString
          getDeviceTypeBytes() {
        return instance.getDeviceTypeBytes();
      }
      public Builder setDeviceType(
          String value) {
        copyOnWrite();
        instance.setDeviceType(value);
        return this;
      }
      public Builder clearDeviceType() {
        copyOnWrite();
        instance.clearDeviceType();
        return this;
      }
      public Builder setDeviceTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceTypeBytes(value);
        return this;
      }

      @Override
      public String getOperatingSystem() {
        return instance.getOperatingSystem();
      }
      @Override
      public com.google.protobuf.ByteString
          getOperatingSystemBytes() {
        return instance.getOperatingSystemBytes();
      }
      public Builder setOperatingSystem(
          String value) {
        copyOnWrite();
        instance.setOperatingSystem(value);
        return this;
      }
      public Builder clearOperatingSystem() {
        copyOnWrite();
        instance.clearOperatingSystem();
        return this;
      }
      public Builder setOperatingSystemBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOperatingSystemBytes(value);
        return this;
      }

      @Override
      public String getAppName() {
        return instance.getAppName();
      }
      @Override
      public com.google.protobuf.ByteString
          getAppNameBytes() {
        return instance.getAppNameBytes();
      }
      public Builder setAppName(
          String value) {
        copyOnWrite();
        instance.setAppName(value);
        return this;
      }
      public Builder clearAppName() {
        copyOnWrite();
        instance.clearAppName();
        return this;
      }
      public Builder setAppNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppNameBytes(value);
        return this;
      }

      @Override
      public double getLatitude() {
        return instance.getLatitude();
      }
      public Builder setLatitude(double value) {
        copyOnWrite();
        // NaN and infinities are stored as given; only exact zero, positive or negative, is left
        // out of the output.
        instance.setLatitude(value);
        return this;
      }
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      @Override
      public double getLongitude() {
        return instance.getLongitude();
      }
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      @Override
      public String getImei() {
        return instance.getImei();
      }
      @Override
      public com.google.protobuf.ByteString
          getImeiBytes() {
        return instance.getImeiBytes();
      }
      public Builder setImei(
          String value) {
        copyOnWrite();
        instance.setImei(value);
        return this;
      }
      public Builder clearImei() {
        copyOnWrite();
        instance.clearImei();
        return this;
      }
      public Builder setImeiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImeiBytes(value);
        return this;
      }

      @Override
      public String getAndroidId() {
        return instance.getAndroidId();
      }
      @Override
      public com.google.protobuf.ByteString
          getAndroidIdBytes() {
        return instance.getAndroidIdBytes();
      }
      public Builder setAndroidId(
          String value) {
        copyOnWrite();
        instance.setAndroidId(value);
        return this;
      }
      public Builder clearAndroidId() {
        copyOnWrite();
        instance.clearAndroidId();
        return this;
      }
      public Builder setAndroidIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAndroidIdBytes(value);
        return this;
      }

      @Override
      public String getOaid() {
        return instance.getOaid();
      }
      @Override
      public com.google.protobuf.ByteString
          getOaidBytes() {
        return instance.getOaidBytes();
      }
      public Builder setOaid(
          String value) {
        copyOnWrite();
        instance.setOaid(value);
        return this;
      }
      public Builder clearOaid() {
        copyOnWrite();
        instance.clearOaid();
        return this;
      }
      public Builder setOaidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOaidBytes(value);
        return this;
      }

      @Override
      public String getGoogleAdvertisingId() {
        return instance.getGoogleAdvertisingId();
      }
      @Override
      public com.google.protobuf.ByteString
          getGoogleAdvertisingIdBytes() {
        return instance.getGoogleAdvertisingIdBytes();
      }
      public Builder setGoogleAdvertisingId(
          String value) {
        copyOnWrite();
        instance.setGoogleAdvertisingId(value);
        return this;
      }
      public Builder clearGoogleAdvertisingId() {
        copyOnWrite();
        instance.clearGoogleAdvertisingId();
        return this;
      }
      public Builder setGoogleAdvertisingIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGoogleAdvertisingIdBytes(value);
        return this;
      }

      @Override
      public String getIdfa() {
        return instance.getIdfa();
      }
      @Override
      public com.google.protobuf.ByteString
          getIdfaBytes() {
        return instance.getIdfaBytes();
      }
      public Builder setIdfa(
          String value) {
        copyOnWrite();
        instance.setIdfa(value);
        return this;
      }
      public Builder clearIdfa() {
        copyOnWrite();
        instance.clearIdfa();
        return this;
      }
      public Builder setIdfaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdfaBytes(value);
        return this;
      }

      @Override
      public String getIdfv() {
        return instance.getIdfv();
      }
      @Override
      public com.google.protobuf.ByteString
          getIdfvBytes() {
        return instance.getIdfvBytes();
      }
      public Builder setIdfv(
          String value) {
        copyOnWrite();
        instance.setIdfv(value);
        return this;
      }
      public Builder clearIdfv() {
        copyOnWrite();
        instance.clearIdfv();
        return this;
      }
      public Builder setIdfvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdfvBytes(value);
        return this;
      }

      @Override
      public String getOrientation() {
        return instance.getOrientation();
      }
      @Override
      public com.google.protobuf.ByteString
          getOrientationBytes() {
        return instance.getOrientationBytes();
      }
      public Builder setOrientation(
          String value) {
        copyOnWrite();
        instance.setOrientation(value);
        return this;
      }
      public Builder clearOrientation() {
        copyOnWrite();
        instance.clearOrientation();
        return this;
      }
      public Builder setOrientationBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrientationBytes(value);
        return this;
      }

      @Override
      public String getProjectKey() {
        return instance.getProjectKey();
      }
      @Override
      public com.google.protobuf.ByteString
          getProjectKeyBytes() {
        return instance.getProjectKeyBytes();
      }
      public Builder setProjectKey(
          String value) {
        copyOnWrite();
        instance.setProjectKey(value);
        return this;
      }
      public Builder clearProjectKey() {
        copyOnWrite();
        instance.clearProjectKey();
        return this;
      }
      public Builder setProjectKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProjectKeyBytes(value);
        return this;
      }

      @Override
      public long getSendTime() {
        return instance.getSendTime();
      }
      public Builder setSendTime(long value) {
        copyOnWrite();
        // Any long is accepted; 0 is left out when writing.
        instance.setSendTime(value);
        return this;
      }
      public Builder clearSendTime() {
        copyOnWrite();
        instance.clearSendTime();
        return this;
      }

      @Override
      public String getUserKey() {
        return instance.getUserKey();
      }
      @Override
      public com.google.protobuf.ByteString
          getUserKeyBytes() {
        return instance.getUserKeyBytes();
      }
      public Builder setUserKey(
          String value) {
        copyOnWrite();
        instance.setUserKey(value);
        return this;
      }
      public Builder clearUserKey() {
        copyOnWrite();
        instance.clearUserKey();
        return this;
      }
      public Builder setUserKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserKeyBytes(value);
        return this;
      }

      @Override
      public String getXcontent() {
        return instance.getXcontent();
      }
      @Override
      public com.google.protobuf.ByteString
          getXcontentBytes() {
        return instance.getXcontentBytes();
      }
      public Builder setXcontent(
          String value) {
        copyOnWrite();
        instance.setXcontent(value);
        return this;
      }
      public Builder clearXcontent() {
        copyOnWrite();
        instance.clearXcontent();
        return this;
      }
      public Builder setXcontentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setXcontentBytes(value);
        return this;
      }

      @Override
      public String getTimezoneOffset() {
        return instance.getTimezoneOffset();
      }
      @Override
      public com.google.protobuf.ByteString
          getTimezoneOffsetBytes() {
        return instance.getTimezoneOffsetBytes();
      }
      public Builder setTimezoneOffset(
          String value) {
        copyOnWrite();
        // Last field in number order; written after xcontent by writeTo.
        instance.setTimezoneOffset(value);
        return this;
      }
      public Builder clearTimezoneOffset() {
        copyOnWrite();
        instance.clearTimezoneOffset();
        return this;
      }
      public Builder setTimezoneOffsetBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTimezoneOffsetBytes(value);
        return this;
      }
    }
    /**
     * Dispatcher for EventV3Dto, laid out like ResourceItem's but with two maps and a nested
     * message to handle.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a fresh instance whose strings are empty and whose maps are the shared empty
          // maps.
          return new EventV3Protocol.EventV3Dto();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The maps are the only mutable containers here; strings and primitives cannot change in
          // place.
          extraSdk_.makeImmutable();
          attributes_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          EventV3Protocol.EventV3Dto other = (EventV3Protocol.EventV3Dto) arg1;
          // Each string pair is judged set by non-emptiness; under a merge the other side's
          // non-empty value replaces this one, so an empty string in other never erases a value
          // here.
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
          userId_ = visitor.visitString(!userId_.isEmpty(), userId_, !other.userId_.isEmpty(), other.userId_);
          gioId_ = visitor.visitString(!gioId_.isEmpty(), gioId_, !other.gioId_.isEmpty(), other.gioId_);
          sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
          dataSourceId_ = visitor.visitString(!dataSourceId_.isEmpty(), dataSourceId_, !other.dataSourceId_.isEmpty(), other.dataSourceId_);
          // Zero counts as unset, matching writeTo: merging in an event type of VISIT (0) leaves
          // this message's type unchanged.
          eventType_ = visitor.visitInt(eventType_ != 0, eventType_, other.eventType_ != 0, other.eventType_);
          platform_ = visitor.visitString(!platform_.isEmpty(), platform_, !other.platform_.isEmpty(), other.platform_);
          // Same rule for longs: a zero timestamp in other keeps this one's timestamp.
          timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);
          domain_ = visitor.visitString(!domain_.isEmpty(), domain_, !other.domain_.isEmpty(), other.domain_);
          path_ = visitor.visitString(!path_.isEmpty(), path_, !other.path_.isEmpty(), other.path_);
          query_ = visitor.visitString(!query_.isEmpty(), query_, !other.query_.isEmpty(), other.query_);
          title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
          referralPage_ = visitor.visitString(!referralPage_.isEmpty(), referralPage_, !other.referralPage_.isEmpty(), other.referralPage_);
          globalSequenceId_ = visitor.visitLong(globalSequenceId_ != 0L, globalSequenceId_, other.globalSequenceId_ != 0L, other.globalSequenceId_);
          eventSequenceId_ = visitor.visitInt(eventSequenceId_ != 0, eventSequenceId_, other.eventSequenceId_ != 0, other.eventSequenceId_);
          screenHeight_ = visitor.visitInt(screenHeight_ != 0, screenHeight_, other.screenHeight_ != 0, other.screenHeight_);
          screenWidth_ = visitor.visitInt(screenWidth_ != 0, screenWidth_, other.screenWidth_ != 0, other.screenWidth_);
          language_ = visitor.visitString(!language_.isEmpty(), language_, !other.language_.isEmpty(), other.language_);
          sdkVersion_ = visitor.visitString(!sdkVersion_.isEmpty(), sdkVersion_, !other.sdkVersion_.isEmpty(), other.sdkVersion_);
          appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
          // Maps are merged entry by entry, with other's value kept on a shared key.
          extraSdk_ = visitor.visitMap(extraSdk_, other.internalGetExtraSdk());
          eventName_ = visitor.visitString(!eventName_.isEmpty(), eventName_, !other.eventName_.isEmpty(), other.eventName_);
          pageShowTimestamp_ = visitor.visitLong(pageShowTimestamp_ != 0L, pageShowTimestamp_, other.pageShowTimestamp_ != 0L, other.pageShowTimestamp_);
          attributes_ = visitor.visitMap(attributes_, other.internalGetAttributes());
          // Under a merge, two present items are merged field by field; if only one side is
          // present, that one is kept.
          resourceItem_ = visitor.visitMessage(resourceItem_, other.resourceItem_);
          protocolType_ = visitor.visitString(!protocolType_.isEmpty(), protocolType_, !other.protocolType_.isEmpty(), other.protocolType_);
          textValue_ = visitor.visitString(!textValue_.isEmpty(), textValue_, !other.textValue_.isEmpty(), other.textValue_);
          xpath_ = visitor.visitString(!xpath_.isEmpty(), xpath_, !other.xpath_.isEmpty(), other.xpath_);
          index_ = visitor.visitInt(index_ != 0, index_, other.index_ != 0, other.index_);
          hyperlink_ = visitor.visitString(!hyperlink_.isEmpty(), hyperlink_, !other.hyperlink_.isEmpty(), other.hyperlink_);
          urlScheme_ = visitor.visitString(!urlScheme_.isEmpty(), urlScheme_, !other.urlScheme_.isEmpty(), other.urlScheme_);
          appState_ = visitor.visitString(!appState_.isEmpty(), appState_, !other.appState_.isEmpty(), other.appState_);
          networkState_ = visitor.visitString(!networkState_.isEmpty(), networkState_, !other.networkState_.isEmpty(), other.networkState_);
          appChannel_ = visitor.visitString(!appChannel_.isEmpty(), appChannel_, !other.appChannel_.isEmpty(), other.appChannel_);
          pageName_ = visitor.visitString(!pageName_.isEmpty(), pageName_, !other.pageName_.isEmpty(), other.pageName_);
          platformVersion_ = visitor.visitString(!platformVersion_.isEmpty(), platformVersion_, !other.platformVersion_.isEmpty(), other.platformVersion_);
          deviceBrand_ = visitor.visitString(!deviceBrand_.isEmpty(), deviceBrand_, !other.deviceBrand_.isEmpty(), other.deviceBrand_);
          deviceModel_ = visitor.visitString(!deviceModel_.isEmpty(), deviceModel_, !other.deviceModel_.isEmpty(), other.deviceModel_);
          deviceType_ = visitor.visitString(!deviceType_.isEmpty(), deviceType_, !other.deviceType_.isEmpty(), other.deviceType_);
          operatingSystem_ = visitor.visitString(!operatingSystem_.isEmpty(), operatingSystem_, !other.operatingSystem_.isEmpty(), other.operatingSystem_);
          appName_ = visitor.visitString(!appName_.isEmpty(), appName_, !other.appName_.isEmpty(), other.appName_);
          // The zero tests use !=, so -0.0 counts as unset just like 0.0.
          latitude_ = visitor.visitDouble(latitude_ != 0D, latitude_, other.latitude_ != 0D, other.latitude_);
          longitude_ = visitor.visitDouble(longitude_ != 0D, longitude_, other.longitude_ != 0D, other.longitude_);
          imei_ = visitor.visitString(!imei_.isEmpty(), imei_, !other.imei_.isEmpty(), other.imei_);
          androidId_ = visitor.visitString(!androidId_.isEmpty(), androidId_, !other.androidId_.isEmpty(), other.androidId_);
          oaid_ = visitor.visitString(!oaid_.isEmpty(), oaid_, !other.oaid_.isEmpty(), other.oaid_);
          googleAdvertisingId_ = visitor.visitString(!googleAdvertisingId_.isEmpty(), googleAdvertisingId_, !other.googleAdvertisingId_.isEmpty(), other.googleAdvertisingId_);
          idfa_ = visitor.visitString(!idfa_.isEmpty(), idfa_, !other.idfa_.isEmpty(), other.idfa_);
          idfv_ = visitor.visitString(!idfv_.isEmpty(), idfv_, !other.idfv_.isEmpty(), other.idfv_);
          orientation_ = visitor.visitString(!orientation_.isEmpty(), orientation_, !other.orientation_.isEmpty(), other.orientation_);
          projectKey_ = visitor.visitString(!projectKey_.isEmpty(), projectKey_, !other.projectKey_.isEmpty(), other.projectKey_);
          sendTime_ = visitor.visitLong(sendTime_ != 0L, sendTime_, other.sendTime_ != 0L, other.sendTime_);
          userKey_ = visitor.visitString(!userKey_.isEmpty(), userKey_, !other.userKey_.isEmpty(), other.userKey_);
          xcontent_ = visitor.visitString(!xcontent_.isEmpty(), xcontent_, !other.xcontent_.isEmpty(), other.xcontent_);
          timezoneOffset_ = visitor.visitString(!timezoneOffset_.isEmpty(), timezoneOffset_, !other.timezoneOffset_.isEmpty(), other.timezoneOffset_);
          // Identity check: only the merge visitor combines the bit fields.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
            bitField1_ |= other.bitField1_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // arg0 is the input and arg1 the registry passed to the nested ResourceItem parser. Each
          // case below matches one precomputed tag; the loop ends on tag 0 or an end-group tag.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  // Tag 10: a later occurrence replaces the earlier one, as in every singular
                  // string and number case of this switch.
                  deviceId_ = input.readStringRequireUtf8();
                  break;
                case 18:
                  userId_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  gioId_ = input.readStringRequireUtf8();
                  break;
                case 34:
                  sessionId_ = input.readStringRequireUtf8();
                  break;
                case 42:
                  dataSourceId_ = input.readStringRequireUtf8();
                  break;
                case 48:
                  // Tag 48: stores the raw number, known or not; getEventType maps unknown ones to
                  // UNRECOGNIZED.
                  eventType_ = input.readEnum();
                  break;
                case 58:
                  platform_ = input.readStringRequireUtf8();
                  break;
                case 64:
                  // Tag 64 is field 8 as a varint; readInt64 decodes the full 64-bit value.
                  timestamp_ = input.readInt64();
                  break;
                case 74:
                  domain_ = input.readStringRequireUtf8();
                  break;
                case 82:
                  path_ = input.readStringRequireUtf8();
                  break;
                case 90:
                  query_ = input.readStringRequireUtf8();
                  break;
                case 98:
                  title_ = input.readStringRequireUtf8();
                  break;
                case 106:
                  referralPage_ = input.readStringRequireUtf8();
                  break;
                case 112:
                  globalSequenceId_ = input.readInt64();
                  break;
                case 120:
                  // Tag 120, the last one-byte tag in this switch.
                  eventSequenceId_ = input.readInt32();
                  break;
                case 128:
                  // Tag 128 is the first tag here that spans two bytes on the wire; readTag has
                  // already decoded it to this int.
                  screenHeight_ = input.readInt32();
                  break;
                case 136:
                  screenWidth_ = input.readInt32();
                  break;
                case 146:
                  language_ = input.readStringRequireUtf8();
                  break;
                case 154:
                  sdkVersion_ = input.readStringRequireUtf8();
                  break;
                case 162:
                  appVersion_ = input.readStringRequireUtf8();
                  break;
                case 170:
                  // Copy-before-write for a map that may be frozen or the shared empty one.
                  if (!extraSdk_.isMutable()) {
                    extraSdk_ = extraSdk_.mutableCopy();
                  }
                  // Reads one entry and puts it; a key seen twice keeps the later value.
                  ExtraSdkDefaultEntryHolder.defaultEntry.parseInto(extraSdk_, input, extensionRegistry);
                  break;
                case 178:
                  eventName_ = input.readStringRequireUtf8();
                  break;
                case 184:
                  pageShowTimestamp_ = input.readInt64();
                  break;
                case 194:
                  // Same copy-before-write for attributes before parseInto adds the entry.
                  if (!attributes_.isMutable()) {
                    attributes_ = attributes_.mutableCopy();
                  }
                  AttributesDefaultEntryHolder.defaultEntry.parseInto(attributes_, input, extensionRegistry);
                  break;
                case 202: {
                  EventV3Protocol.ResourceItem.Builder subBuilder = null;
                  // If an item was already read, its builder is taken first so the new occurrence
                  // merges into it, the rule for a singular message that appears twice. Example: a
                  // first item with id "a" and a second with only key "k" give id "a" and key "k".
                  if (resourceItem_ != null) {
                    subBuilder = resourceItem_.toBuilder();
                  }
                  resourceItem_ = input.readMessage(EventV3Protocol.ResourceItem.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(resourceItem_);
                    // buildPartial freezes the merged item without an initialization check;
                    // ResourceItem has no required fields.
                    resourceItem_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 210:
                  protocolType_ = input.readStringRequireUtf8();
                  break;
                case 218:
                  textValue_ = input.readStringRequireUtf8();
                  break;
                case 226:
                  xpath_ = input.readStringRequireUtf8();
                  break;
                case 232:
                  index_ = input.readInt32();
                  break;
                case 242:
                  hyperlink_ = input.readStringRequireUtf8();
                  break;
                case 250:
                  urlScheme_ = input.readStringRequireUtf8();
                  break;
                case 258:
                  appState_ = input.readStringRequireUtf8();
                  break;
                case 266:
                  networkState_ = input.readStringRequireUtf8();
                  break;
                case 274:
                  appChannel_ = input.readStringRequireUtf8();
                  break;
                case 282:
                  pageName_ = input.readStringRequireUtf8();
                  break;
                case 290:
                  platformVersion_ = input.readStringRequireUtf8();
                  break;
                case 298:
                  deviceBrand_ = input.readStringRequireUtf8();
                  break;
                case 306:
                  deviceModel_ = input.readStringRequireUtf8();
                  break;
                case 314:
                  deviceType_ = input.readStringRequireUtf8();
                  break;
                case 322:
                  operatingSystem_ = input.readStringRequireUtf8();
                  break;
                case 338:
                  appName_ = input.readStringRequireUtf8();
                  break;
                case 353:
                  // Tag 353 is field 44 with wire type 1; readDouble takes eight little-endian
                  // bytes.
                  latitude_ = input.readDouble();
                  break;
                case 361:
                  // Tag 361, read the same way as latitude.
                  longitude_ = input.readDouble();
                  break;
                case 370:
                  imei_ = input.readStringRequireUtf8();
                  break;
                case 378:
                  androidId_ = input.readStringRequireUtf8();
                  break;
                case 386:
                  oaid_ = input.readStringRequireUtf8();
                  break;
                case 394:
                  googleAdvertisingId_ = input.readStringRequireUtf8();
                  break;
                case 402:
                  idfa_ = input.readStringRequireUtf8();
                  break;
                case 410:
                  idfv_ = input.readStringRequireUtf8();
                  break;
                case 418:
                  orientation_ = input.readStringRequireUtf8();
                  break;
                case 426:
                  projectKey_ = input.readStringRequireUtf8();
                  break;
                case 432:
                  sendTime_ = input.readInt64();
                  break;
                case 442:
                  userKey_ = input.readStringRequireUtf8();
                  break;
                case 450:
                  xcontent_ = input.readStringRequireUtf8();
                  break;
                case 458:
                  // Tag 458, the highest field this loop knows.
                  timezoneOffset_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Unknown tags, including those for field numbers 41 and 43 and known numbers
                  // arriving with an unexpected wire type, are skipped; only an end-group tag
                  // makes skipField return false.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave dynamicMethod wrapped in RuntimeException, carrying the partly
              // filled event as the unfinished message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // I/O failures are turned into InvalidProtocolBufferException first, so callers see
              // one exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Reached directly or by falling through after a parse; the parsed data stays in this
          // instance.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<EventV3Protocol.EventV3Dto> parser = PARSER;
          // Same lazy, double-checked creation of one shared parser as in the other two messages.
          if (parser == null) {
            synchronized (EventV3Protocol.EventV3Dto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EventV3Protocol.EventV3Dto>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    /**
     * Frozen empty event shared by every caller; the builders and clear methods start from its
     * values.
     */
    private static final EventV3Protocol.EventV3Dto DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EventV3Dto();
      // Freezes the default's two maps so nobody can add entries to the shared instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventV3Protocol.EventV3Dto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once by the GET_PARSER case; volatile so other threads see the fully built parser.
     */
    private static volatile com.google.protobuf.Parser<EventV3Dto> PARSER;

    public static com.google.protobuf.Parser<EventV3Dto> parser() {
      // Returns the shared parser, creating it on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by EventV3Dto and its Builder, so code can read events and builders
   * alike.
   */
  public interface EventV3DtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getDeviceId();
    com.google.protobuf.ByteString
        getDeviceIdBytes();

    String getUserId();
    com.google.protobuf.ByteString
        getUserIdBytes();

    String getGioId();
    com.google.protobuf.ByteString
        getGioIdBytes();

    String getSessionId();
    com.google.protobuf.ByteString
        getSessionIdBytes();

    String getDataSourceId();
    com.google.protobuf.ByteString
        getDataSourceIdBytes();

    /**
     * getEventTypeValue gives the raw stored number; getEventType maps it to a constant or
     * UNRECOGNIZED.
     */
    int getEventTypeValue();
    EventType getEventType();

    String getPlatform();
    com.google.protobuf.ByteString
        getPlatformBytes();

    long getTimestamp();

    String getDomain();
    com.google.protobuf.ByteString
        getDomainBytes();

    String getPath();
    com.google.protobuf.ByteString
        getPathBytes();

    String getQuery();
    com.google.protobuf.ByteString
        getQueryBytes();

    String getTitle();
    com.google.protobuf.ByteString
        getTitleBytes();

    String getReferralPage();
    com.google.protobuf.ByteString
        getReferralPageBytes();

    long getGlobalSequenceId();

    int getEventSequenceId();

    int getScreenHeight();

    int getScreenWidth();

    String getLanguage();
    com.google.protobuf.ByteString
        getLanguageBytes();

    String getSdkVersion();
    com.google.protobuf.ByteString
        getSdkVersionBytes();

    String getAppVersion();
    com.google.protobuf.ByteString
        getAppVersionBytes();

    int getExtraSdkCount();
    boolean containsExtraSdk(
        String key);
    /**
     * Use {@link #getExtraSdkMap()} instead.
     */
    @Deprecated
    java.util.Map<String, String>
    getExtraSdk();
    java.util.Map<String, String>
    getExtraSdkMap();

    String getExtraSdkOrDefault(
        String key,
        String defaultValue);

    String getExtraSdkOrThrow(
        String key);

    String getEventName();
    com.google.protobuf.ByteString
        getEventNameBytes();

    long getPageShowTimestamp();

    int getAttributesCount();
    boolean containsAttributes(
        String key);
    /**
     * Use {@link #getAttributesMap()} instead.
     */
    @Deprecated
    java.util.Map<String, String>
    getAttributes();
    java.util.Map<String, String>
    getAttributesMap();

    String getAttributesOrDefault(
        String key,
        String defaultValue);

    String getAttributesOrThrow(
        String key);

    /**
     * The only presence accessor in this interface: strings and numbers have no has-method, so an
     * empty or zero value cannot be told apart from an unset one.
     */
    boolean hasResourceItem();
    EventV3Protocol.ResourceItem getResourceItem();

    String getProtocolType();
    com.google.protobuf.ByteString
        getProtocolTypeBytes();

    String getTextValue();
    com.google.protobuf.ByteString
        getTextValueBytes();

    String getXpath();
    com.google.protobuf.ByteString
        getXpathBytes();

    int getIndex();

    String getHyperlink();
    com.google.protobuf.ByteString
        getHyperlinkBytes();

    String getUrlScheme();
    com.google.protobuf.ByteString
        getUrlSchemeBytes();

    String getAppState();
    com.google.protobuf.ByteString
        getAppStateBytes();

    String getNetworkState();
    com.google.protobuf.ByteString
        getNetworkStateBytes();

    String getAppChannel();
    com.google.protobuf.ByteString
        getAppChannelBytes();

    String getPageName();
    com.google.protobuf.ByteString
        getPageNameBytes();

    String getPlatformVersion();
    com.google.protobuf.ByteString
        getPlatformVersionBytes();

    String getDeviceBrand();
    com.google.protobuf.ByteString
        getDeviceBrandBytes();

    String getDeviceModel();
    com.google.protobuf.ByteString
        getDeviceModelBytes();

    String getDeviceType();
    com.google.protobuf.ByteString
        getDeviceTypeBytes();

    String getOperatingSystem();
    com.google.protobuf.ByteString
        getOperatingSystemBytes();

    String getAppName();
    com.google.protobuf.ByteString
        getAppNameBytes();

    double getLatitude();

    double getLongitude();

    String getImei();
    com.google.protobuf.ByteString
        getImeiBytes();

    String getAndroidId();
    com.google.protobuf.ByteString
        getAndroidIdBytes();

    String getOaid();
    com.google.protobuf.ByteString
        getOaidBytes();

    String getGoogleAdvertisingId();
    com.google.protobuf.ByteString
        getGoogleAdvertisingIdBytes();

    String getIdfa();
    com.google.protobuf.ByteString
        getIdfaBytes();

    String getIdfv();
    com.google.protobuf.ByteString
        getIdfvBytes();

    String getOrientation();
    com.google.protobuf.ByteString
        getOrientationBytes();

    String getProjectKey();
    com.google.protobuf.ByteString
        getProjectKeyBytes();

    long getSendTime();

    String getUserKey();
    com.google.protobuf.ByteString
        getUserKeyBytes();

    String getXcontent();
    com.google.protobuf.ByteString
        getXcontentBytes();

    String getTimezoneOffset();
    com.google.protobuf.ByteString
        getTimezoneOffsetBytes();
  }

  /**
   * Kinds of event stored in EventV3Dto field 6. Each constant carries its wire number, and 0
   * (VISIT) is the default that an unset field reads as.
   */
  public enum EventType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>VISIT = 0;</code>
     */
    VISIT(0),
    /**
     * <code>CUSTOM = 1;</code>
     */
    CUSTOM(1),
    /**
     * <code>VISITOR_ATTRIBUTES = 2;</code>
     */
    VISITOR_ATTRIBUTES(2),
    /**
     * <code>LOGIN_USER_ATTRIBUTES = 3;</code>
     */
    LOGIN_USER_ATTRIBUTES(3),
    /**
     * <code>CONVERSION_VARIABLES = 4;</code>
     */
    CONVERSION_VARIABLES(4),
    /**
     * <code>APP_CLOSED = 5;</code>
     */
    APP_CLOSED(5),
    /**
     * <code>PAGE = 6;</code>
     */
    PAGE(6),
    /**
     * <code>PAGE_ATTRIBUTES = 7;</code>
     */
    PAGE_ATTRIBUTES(7),
    /**
     * <code>VIEW_CLICK = 8;</code>
     */
    VIEW_CLICK(8),
    /**
     * <code>VIEW_CHANGE = 9;</code>
     */
    VIEW_CHANGE(9),
    /**
     * <code>FORM_SUBMIT = 10;</code>
     */
    FORM_SUBMIT(10),
    /**
     * <code>ACTIVATE = 11;</code>
     */
    ACTIVATE(11),
    /**
     * Returned by EventV3Dto.getEventType for numbers with no constant; forNumber itself never
     * returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * int copies of the wire numbers, usable as case labels, for example when switching on
     * getEventTypeValue().
     */
    public static final int VISIT_VALUE = 0;
    public static final int CUSTOM_VALUE = 1;
    public static final int VISITOR_ATTRIBUTES_VALUE = 2;
    public static final int LOGIN_USER_ATTRIBUTES_VALUE = 3;
    public static final int CONVERSION_VARIABLES_VALUE = 4;
    public static final int APP_CLOSED_VALUE = 5;
    public static final int PAGE_VALUE = 6;
    public static final int PAGE_ATTRIBUTES_VALUE = 7;
    public static final int VIEW_CLICK_VALUE = 8;
    public static final int VIEW_CHANGE_VALUE = 9;
    public static final int FORM_SUBMIT_VALUE = 10;
    public static final int ACTIVATE_VALUE = 11;


    @Override
    public final int getNumber() {
      // Returns the number given to the constructor, including -1 for UNRECOGNIZED.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static EventType valueOf(int value) {
      // Deprecated alias with the same result as forNumber, null for unknown numbers.
      return forNumber(value);
    }

    public static EventType forNumber(int value) {
      // Maps a wire number to its constant; 0 to 11 each have one. Example: 8 gives VIEW_CLICK.
      switch (value) {
        case 0: return VISIT;
        case 1: return CUSTOM;
        case 2: return VISITOR_ATTRIBUTES;
        case 3: return LOGIN_USER_ATTRIBUTES;
        case 4: return CONVERSION_VARIABLES;
        case 5: return APP_CLOSED;
        case 6: return PAGE;
        case 7: return PAGE_ATTRIBUTES;
        case 8: return VIEW_CLICK;
        case 9: return VIEW_CHANGE;
        case 10: return FORM_SUBMIT;
        case 11: return ACTIVATE;
        // Unknown numbers, -1 included, give null; getEventType turns that into UNRECOGNIZED.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<EventType>
        internalGetValueMap() {
      // Exposes the lookup object the library uses to resolve numbers of this enum.
      return internalValueMap;
    }
    /**
     * Anonymous lookup that delegates to forNumber, so it also answers null for unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        EventType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<EventType>() {
            @Override
            public EventType findValueByNumber(int number) {
              return EventType.forNumber(number);
            }
          };

    /**
     * Fixed per constant when the enum class is loaded; getNumber reads it.
     */
    private final int value;

    private EventType(int value) {
      this.value = value;
    }
  }
}
