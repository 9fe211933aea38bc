/*
 * Holds one list row in one of several shapes, a contact, product, cart line, plan or address,
 * each filled by its own constructor. All data values are Strings, so callers parse prices and
 * quantities themselves. Fields that the chosen constructor does not set stay null, and their
 * getters return null. Apart from the public fields, only the loading flag changes after
 * construction.
 */
package com.torvetor.torvetor;

public class ClassListItems {
    //here we define the custom index get set and initializing..

    public String firstName,phonenumber;
    /**
     * Set only by the address constructor; rows built any other way report false from isNew().
     */
    private boolean isNew = false;
    public String img;
    public String name;public String productId,planType,amount,remark,talktime,validity,mrp,sellingPrice,margin,
            discount,qty,cartId,maxqty,visibile,cashback,instock,address_id,address,customername ;
    /**
     * Starts false and is the one value changed after construction through a method, via
     * setLoading.
     */
    private boolean isLoading = false;

    //constructors
    public ClassListItems() {
    }

    public ClassListItems(String firstName, String phonenumber) {
        this.firstName = firstName;
        this.phonenumber = phonenumber;
    }

    /**
     * Three strings select this overload and two select the contact one; since every parameter is
     * a String, swapped arguments still compile and land in the wrong fields.
     */
    public ClassListItems(String name, String img,String productId) {
        this.img = img;
        this.name = name;
        this.productId = productId;

    }
    public ClassListItems(String name, String img,String productId,String mrp,String sellingPrice,String margin,String discount) {
        this.img = img;
        this.name = name;
        this.productId = productId;
        this.mrp = mrp;
        this.sellingPrice = sellingPrice;
        this.margin = margin;
        this.discount = discount;

    }

    public ClassListItems(String planType, String amount, String remark, String talktime, String validity) {
        this.planType = planType;
        this.amount = amount;
        this.remark = remark;
        this.talktime = talktime;
        this.validity = validity;
    }

    /**
     * Nine strings: the product fields plus qty, cartId and maxqty; discount stays null in this
     * shape.
     */
    public ClassListItems(String name, String img,String productId,String mrp,String sellingPrice,String margin,String qty,String cartId,String maxqty) {
        this.img = img;
        this.name = name;
        this.productId = productId;
        this.mrp = mrp;
        this.sellingPrice = sellingPrice;
        this.margin = margin;
        this.qty = qty;
        this.cartId = cartId;
        this.maxqty = maxqty;
    }


    /**
     * Nine strings followed by a boolean pick this overload over the cart one; visibility and
     * stock stay Strings here, read back through isvisibile() and getinstock().
     */
    public ClassListItems(String name, String img,String productId,String mrp,String sellingPrice,String margin,String cashback,String visibile,String instock,boolean mvisible) {
        this.img = img;
        this.name = name;
        this.productId = productId;
        this.mrp = mrp;
        this.sellingPrice = sellingPrice;
        this.visibile = visibile;
        this.margin = margin;
        this.cashback = cashback;
        this.instock =instock;
    }

    /**
     * Argument order is id, customer name, address, which differs from the order the fields are
     * assigned below.
     */
    public ClassListItems(String address_id, String customername,String address, boolean isNew) {
        this.address_id = address_id;
        this.address = address;
        this.isNew = isNew;

        this.customername = customername;
    }


    public String getplanType() {
        return planType;
    }

    public String getamount() {
        return amount;
    }public String getremark() {
        return remark;
    }
    public String gettalktime() {
        return talktime;
    }
    public String getvalidity() {
        return validity;
    }




    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }


    public String getinstock() {
        return instock;
    }

    public String getcashback() {
        return cashback;
    }
    public String getProductId() {
        return productId;
    }
    public String getMrp() {
        return mrp;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoading() {
        return isLoading;
    }
    public boolean isNew() {
        return isNew;
    }
    /**
     * Returns the stored String, not a boolean, so callers must compare its text.
     */
    public String isvisibile() {
        return visibile;
    }
    public String getMargin() {
        return margin;
    }
    public String getqty() {
        return qty;
    }
    public String getcartId() {
        return cartId;
    }
    public String getmaxqty() {
        return maxqty;
    }
    public String getcustomername() {
        return customername;
    }

    public String getaddress_id() {
        return address_id;
    }

    public String getAddress() {
        return address;
    }

    public String getfirstName() {
        return firstName;
    }
    public String getphonenumber() {
        return phonenumber;
    }
    public String getdiscount() {
        return discount;
    }
}
