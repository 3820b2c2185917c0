/*
 * A plain mutable holder filled by MyDatabase. Each query sets only some fields and leaves the
 * rest null.
 */
package com.zenrenor.mobilerepairinginhindi.helper;

public class Poses {

        public String id;
        public String name;
        public String image;
        public String color;
        public String description;
        public String detail;
        public String benefits;


}
