package unnamed;

public abstract class ArrayCapacity {

    /**
     * increment size.
     * @param originCapacity origin size.
     * @param minCapacity min size.
     * @return new size.
     */
    public static int newCapacity(int originCapacity, int minCapacity) {
        // a. 所需容量超过Integer.MAX_VALUE，报告错误并返回0
        if (minCapacity < 0) {
            Logger.error("cannot store more than MAX_VALUE elements");
            return 0;
        }
        // b. 所需容量不超过原始容量，返回原始容量
        if (minCapacity <= originCapacity) {
            return originCapacity;
        }
        // c. 所需容量超过原始容量，重新计算新容量（乘以1.5）
        int newCapacity = originCapacity + (originCapacity >> 1) + 1;
        // d. newCapacity小于所需容量，按所需容量向上取2的幂
        if (newCapacity < minCapacity) {
            // Subtracting one keeps an exact power of two unchanged. Example: min 40 gives
            // highestOneBit(39) = 32, doubled to 64, and min 32 gives 32.
            int newValue = minCapacity - 1;
            newCapacity = Integer.highestOneBit(newValue) << 1;
        }
        // e. newCapacity溢出为负时，返回Integer.MAX_VALUE
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        // f. 返回newCapacity
        return newCapacity;
    }
    public abstract ArrayCapacity add(Object element);
}
