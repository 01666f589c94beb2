package unnamed;

public final class VideoInfoMessage extends yl2<VideoInfoMessage, VideoInfoMessage.Builder>
        implements kn2 {
    public static final VideoInfoMessage zzhvr;
    public static volatile pn2<VideoInfoMessage> zzdz;
    public int zzdl;
    public rk2 zzhvq = rk2.c;
    public rk2 zzhct = rk2.c;
    public byte zzhul = 2;

    static {
        VideoInfoMessage defaultInstance = new VideoInfoMessage();
        zzhvr = defaultInstance;
        yl2.zzhmm.put(VideoInfoMessage.class, defaultInstance);
    }

    public final void setUrlBytes(rk2 value) {
        value.getClass();
        this.zzdl |= 1;
        this.zzhvq = value;
    }

    public final void setTitleBytes(rk2 value) {
        value.getClass();
        this.zzdl |= 2;
        this.zzhct = value;
    }

    public static void setMessageTitleBytes(VideoInfoMessage message, rk2 value) {
        message.setTitleBytes(value);
    }

    @Override
    public final Object a(int method, Object argument, Object extra) {
        // zp2.a maps the method number to its case below
        int kind = zp2.a[method - 1];
        switch (kind) {
            case 1:
                return new VideoInfoMessage();
            case 2:
                return new VideoInfoMessage.Builder();
            case 3: {
                Object[] objects = new Object[]{"", "", ""};
                return new tn2(zzhvr, "", objects);
            }
            case 4:
                return zzhvr;
            case 5: {
                pn2 parser = zzdz;
                if (parser == null) {
                    synchronized (VideoInfoMessage.class) {
                        parser = zzdz;
                        if (parser == null) {
                            parser = new yl2.a<>(zzhvr);
                            zzdz = parser;
                        }
                    }
                }

                return parser;
            }
            case 6:
                return Byte.valueOf(this.zzhul);
            case 7:
                boolean initialized = argument != null;
                this.zzhul = (byte) (initialized ? 1 : 0);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setMessageUrlBytes(VideoInfoMessage message, rk2 value) {
        message.setUrlBytes(value);
    }

    public static final class Builder extends yl2.b<VideoInfoMessage, VideoInfoMessage.Builder>
            implements kn2 {
        public Builder() {
            super(zzhvr);
        }
    }
}
