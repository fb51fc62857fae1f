/*
 * Mutable holder whose only kept value is a public validity flag; it is a separate type from the
 * library's PDF417ResultMetadata that PDF417Reader attaches to results.
 */
package barcode.pdf417;

/**
 * Only the validity flag is stored; the other values are accepted and discarded.
 */
public final class Pdf417ResultMetadata {

    /**
     * Public, so it can be read or written without the accessors; defaults to false.
     */
    public boolean valid;


    public boolean isValid(){
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setSegmentIndex(int segmentIndex) {

    }

    public void setFileId(String fileId) {

    }

    @Deprecated
    public void setOptionalData(int[] optionalData) {

    }

    public void setSegmentCount(int segmentCount) {

    }

    public void setSender(String sender) {

    }

    public void setAddressee(String addressee) {

    }

    public void setFileName(String fileName) {

    }

    public void setFileSize(long fileSize) {

    }

    public void setChecksum(int checksum) {

    }

    public void setTimestamp(long timestamp) {

    }
}
