/*
 * Holds a URL and a title as ByteString fields for a generated-style lite message, each setter
 * marking its field in bitField0. The static block registers a single default instance that the
 * builder, the dynamicMethod cases and the parser all share. dynamicMethod looks up its case
 * through MethodSwitchMap before returning new instances, the default instance, the parser or the
 * initialization byte.
 */
package unnamed;

public final class VideoInfoMessage extends GeneratedMessageLite<VideoInfoMessage, VideoInfoMessage.Builder>
        implements MessageLiteOrBuilder {
    public static final VideoInfoMessage DEFAULT_INSTANCE;
    public static volatile Parser<VideoInfoMessage> PARSER;
    public int bitField0;
    public ByteString urlBytes = ByteString.EMPTY;
    public ByteString titleBytes = ByteString.EMPTY;
    public byte memoizedIsInitialized = 2;

    static {
        VideoInfoMessage defaultInstance = new VideoInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.defaultInstanceMap.put(VideoInfoMessage.class, defaultInstance);
    }

    public final void setUrlBytes(ByteString value) {
        // getClass() throws NullPointerException on a null value before any state changes.
        value.getClass();
        // Bit 1 marks the URL as set, and bit 2 marks the title in setTitleBytes.
        this.bitField0 |= 1;
        this.urlBytes = value;
    }

    public final void setTitleBytes(ByteString value) {
        value.getClass();
        this.bitField0 |= 2;
        this.titleBytes = value;
    }

    public static void setMessageTitleBytes(VideoInfoMessage message, ByteString value) {
        message.setTitleBytes(value);
    }

    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        // MethodSwitchMap.cases maps the method number to its case below
        int kind = MethodSwitchMap.cases[method - 1];
        switch (kind) {
            case 1:
                return new VideoInfoMessage();
            case 2:
                return new VideoInfoMessage.Builder();
            case 3: {
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // read again inside it, so only one parser is created and shared.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VideoInfoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case 6:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 7:
                // The flag is 1 for a non-null argument and 0 for null.
                boolean initialized = argument != null;
                this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setMessageUrlBytes(VideoInfoMessage message, ByteString value) {
        message.setUrlBytes(value);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VideoInfoMessage, VideoInfoMessage.Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
