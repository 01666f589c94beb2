// Compile stand-in for an ExoPlayer internal (TsPayloadReader with its TrackIdGenerator); nothing runs it.
package unnamed;

public class TrackContainer {
    public static class TrackIdInfo {
        public int trackId;
        public String trackFormatId;

        /**
         * Both methods are empty here, while ExoPlayer's TrackIdGenerator assigns ids and throws
         * IllegalStateException when ids are read before generateNewId.
         */
        public void generateNewId() { }

        public void checkInitialized() { }
    }
}
