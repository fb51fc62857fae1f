/*
 * Describes an image by width, height and depth, with value equality over all three so it can
 * serve as a key in hash-based collections.
 */
package app.image;

public class ImageSize {

    /**
     * Fields are public and mutable; changing one after the object is stored in a HashSet or
     * HashMap changes its hash and equality, so it can no longer be found there.
     */
    public int width;
    public int height;
    public int depth;

    public ImageSize(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(final Object other){
        if (this == other){
            return true;
        }

        // Requires the exact same class, so an instance of a subclass never equals an ImageSize.
        if (null == other || ImageSize.class != other.getClass()){
            return false;
        }

        final ImageSize otherImageSize = (ImageSize) other;

        if (this.width != otherImageSize.width){
            return false;
        }
        if (this.height != otherImageSize.height){
            return false;
        }
        if (this.depth != otherImageSize.depth){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode(){
        // Combines the three fields with multiplier 31, matching equals; for example (2, 3, 4)
        // gives 2, then 31*2+3 = 65, then 31*65+4 = 2019.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + depth;

        return result;
    }

}
