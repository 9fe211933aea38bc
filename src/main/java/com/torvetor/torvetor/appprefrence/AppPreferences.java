/*
 * Keeps small app settings as key-value pairs in one private SharedPreferences file, reached
 * through a lazily created singleton. Each setter puts one value through a single shared editor
 * and commits it at once. Each getter reads the same key back, with an empty String, or false for
 * the verification flag, as the default when nothing is stored. Keys are the names of the nested
 * enum constants, so a constant's name is its stored key. The editor is static, so all instances
 * write through whichever editor the latest constructor created.
 */
package com.torvetor.torvetor.appprefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Opened once in the constructor with the file name from PreferenceID and MODE_PRIVATE, so
     * only this app can read it.
     */
    private SharedPreferences mPreferences;
    /**
     * Static: each new AppPreferences replaces it for all instances, which still write to the same
     * file.
     */
    private static SharedPreferences.Editor mEditor;
    /**
     * Created on the first getInstance call and reused afterwards; the Context passed on later
     * calls is ignored.
     */
    public static AppPreferences mAppPreference;

    public void setallcategoryId(String value) {
        // commit() writes to disk synchronously and returns only after the write; every setter in
        // this class commits the same way, so calling them on the main thread blocks it briefly.
        mEditor.putString(SharedPrefrencesKey.allcategoryId.toString(),value);
        mEditor.commit();
    }

    public String getallcategoryId(){
        // A missing key yields the default rather than null, but a key holding a non-String value
        // makes getString throw ClassCastException.
        return mPreferences.getString(SharedPrefrencesKey.allcategoryId.toString(), "");
    }

    public void setallCategoryName(String value) {
        mEditor.putString(SharedPrefrencesKey.allCategoryName.toString(),value);
        mEditor.commit();
    }

    public String getallCategoryName(){
        return mPreferences.getString(SharedPrefrencesKey.allCategoryName.toString(), "");
    }


    public void setdiscountAmount(String value) {
        mEditor.putString(SharedPrefrencesKey.discountAmount.toString(),value);
        mEditor.commit();
    }

    public String getdiscountAmount(){
        return mPreferences.getString(SharedPrefrencesKey.discountAmount.toString(), "");
    }


    public void setpaymentMethod(String value) {
        mEditor.putString(SharedPrefrencesKey.paymentMethod.toString(),value);
        mEditor.commit();
    }

    public String getpaymentMethod(){
        return mPreferences.getString(SharedPrefrencesKey.paymentMethod.toString(), "");
    }



    public void setbuyNowProductId(String value) {
        mEditor.putString(SharedPrefrencesKey.buyNowProductId.toString(),value);
        mEditor.commit();
    }

    public String getbuyNowProductId(){
        return mPreferences.getString(SharedPrefrencesKey.buyNowProductId.toString(), "");
    }




    /**
     * Brand selections are kept as one String; how entries are joined inside it is up to the
     * callers that build and split it.
     */
    public void setbrands(String value) {
        mEditor.putString(SharedPrefrencesKey.brands.toString(),value);
        mEditor.commit();
    }

    public String getbrands(){
        return mPreferences.getString(SharedPrefrencesKey.brands.toString(), "");
    }


    /**
     * Overwritten whole on each call; to add one filter, callers read the old String, change it
     * and save it back.
     */
    public void setfilters(String value) {
        mEditor.putString(SharedPrefrencesKey.filters.toString(),value);
        mEditor.commit();
    }

    public String getfilters(){
        return mPreferences.getString(SharedPrefrencesKey.filters.toString(), "");
    }


    /**
     * Saved independently of minPrice; nothing here checks that the maximum is not below the
     * minimum.
     */
    public void setmaxPrice(String value) {
        mEditor.putString(SharedPrefrencesKey.maxPrice.toString(),value);
        mEditor.commit();
    }

    public String getmaxPrice(){
        return mPreferences.getString(SharedPrefrencesKey.maxPrice.toString(), "");
    }

    public void setminPrice(String value) {
        mEditor.putString(SharedPrefrencesKey.minPrice.toString(),value);
        mEditor.commit();
    }

    public String getminPrice(){
        return mPreferences.getString(SharedPrefrencesKey.minPrice.toString(), "");
    }


    /**
     * Kept as a String rather than a Boolean, so callers compare its text instead of testing a
     * flag.
     */
    public void setcontactLoaded(String value) {
        mEditor.putString(SharedPrefrencesKey.contactLoaded.toString(),value);
        mEditor.commit();
    }

    public String getcontactLoaded(){
        return mPreferences.getString(SharedPrefrencesKey.contactLoaded.toString(), "");
    }


    public void setoperatorCode(String value) {
        mEditor.putString(SharedPrefrencesKey.operatorCode.toString(),value);
        mEditor.commit();
    }

    public String getoperatorCode(){
        return mPreferences.getString(SharedPrefrencesKey.operatorCode.toString(), "");
    }


    public void setcircleCode(String value) {
        mEditor.putString(SharedPrefrencesKey.circleCode.toString(),value);
        mEditor.commit();
    }

    public String getcircleCode(){
        return mPreferences.getString(SharedPrefrencesKey.circleCode.toString(), "");
    }


    public void setplanType(String value) {
        mEditor.putString(SharedPrefrencesKey.planType.toString(),value);
        mEditor.commit();
    }

    public String getplanType(){
        return mPreferences.getString(SharedPrefrencesKey.planType.toString(), "");
    }


    public void setaddressId(String value) {
        mEditor.putString(SharedPrefrencesKey.addressId.toString(),value);
        mEditor.commit();
    }

    public String getaddressId(){
        return mPreferences.getString(SharedPrefrencesKey.addressId.toString(), "");
    }


    /**
     * A separate key from buyNowProductId, so setting one leaves the other unchanged.
     */
    public void setproductID(String value) {
        mEditor.putString(SharedPrefrencesKey.productID.toString(),value);
        mEditor.commit();
    }

    public String getproductID(){
        return mPreferences.getString(SharedPrefrencesKey.productID.toString(), "");
    }

    public void setsellerId(String value) {
        mEditor.putString(SharedPrefrencesKey.sellerId.toString(),value);
        mEditor.commit();
    }

    public String getsellerId(){
        return mPreferences.getString(SharedPrefrencesKey.sellerId.toString(), "");
    }


    public void setRegNo(String value) {
        mEditor.putString(SharedPrefrencesKey.RegNo.toString(),value);
        mEditor.commit();
    }

    public String getRegNo(){
        return mPreferences.getString(SharedPrefrencesKey.RegNo.toString(), "");
    }

    public void setcategoryName(String value) {
        mEditor.putString(SharedPrefrencesKey.categoryName.toString(),value);
        mEditor.commit();
    }

    public String getcategoryName(){
        return mPreferences.getString(SharedPrefrencesKey.categoryName.toString(), "");
    }
    public void setcategoryId(String value) {
        mEditor.putString(SharedPrefrencesKey.categoryId.toString(),value);
        mEditor.commit();
    }

    public String getcategoryId(){
        return mPreferences.getString(SharedPrefrencesKey.categoryId.toString(), "");
    }
    public void setr_code(String value) {
        mEditor.putString(SharedPrefrencesKey.r_code.toString(),value);
        mEditor.commit();
    }

    public String getr_code(){
        return mPreferences.getString(SharedPrefrencesKey.r_code.toString(), "");
    }
    public void setcustomer_id(String value) {
        mEditor.putString(SharedPrefrencesKey.customer_id.toString(),value);
        mEditor.commit();
    }

    public String getcustomer_id(){
        return mPreferences.getString(SharedPrefrencesKey.customer_id.toString(), "");
    }

    public void setcart_guid(String value) {
        mEditor.putString(SharedPrefrencesKey.cart_guid.toString(),value);
        mEditor.commit();
    }

    public String getcart_guid(){
        return mPreferences.getString(SharedPrefrencesKey.cart_guid.toString(), "");
    }





    public void setStuID(String value) {
        mEditor.putString(SharedPrefrencesKey.StuID.toString(),value);
        mEditor.commit();
    }

    public String getStuID() {
        return mPreferences.getString(SharedPrefrencesKey.StuID.toString(), "");
    }


    public void setfid(String value) {
        mEditor.putString(SharedPrefrencesKey.fid.toString(),value);
        mEditor.commit();
    }

    public String getfid() {
        return mPreferences.getString(SharedPrefrencesKey.fid.toString(), "");
    }

    public void setschoolname(String value) {
        mEditor.putString(SharedPrefrencesKey.schoolname.toString(),value);
        mEditor.commit();
    }

    public String getschoolname() {
        return mPreferences.getString(SharedPrefrencesKey.schoolname.toString(), "");
    }



    public void setSceID(String value) {
        mEditor.putString(SharedPrefrencesKey.SceID.toString(),value);
        mEditor.commit();
    }

    public String getSceID() {
        return mPreferences.getString(SharedPrefrencesKey.SceID.toString(), "");
    }



    public void setSchoolID(String value) {
        mEditor.putString(SharedPrefrencesKey.SchoolID.toString(),value);
        mEditor.commit();
    }

    public String getSchoolID() {
        return mPreferences.getString(SharedPrefrencesKey.SchoolID.toString(), "");
    }


    public void setStatusType(String value) {
        mEditor.putString(SharedPrefrencesKey.StatusType.toString(),value);
        mEditor.commit();
    }

    public String getStatusType() {
        return mPreferences.getString(SharedPrefrencesKey.StatusType.toString(), "");
    }


    /**
     * The stored key is the constant's exact spelling, StatffID, so changing that spelling would
     * orphan values already saved.
     */
    public void setStatffID(String value) {
        mEditor.putString(SharedPrefrencesKey.StatffID.toString(),value);
        mEditor.commit();
    }

    public String getStatffID() {
        return mPreferences.getString(SharedPrefrencesKey.StatffID.toString(), "");
    }

    public void setimagePath(String value) {
        mEditor.putString(SharedPrefrencesKey.imagePath.toString(),value);
        mEditor.commit();
    }

    public String getimagePath() {
        return mPreferences.getString(SharedPrefrencesKey.imagePath.toString(), "");
    }

    public void setUserName(String value) {
        mEditor.putString(SharedPrefrencesKey.UserName.toString(),value);
        mEditor.commit();
    }
    public String getUserName() {
        return mPreferences.getString(SharedPrefrencesKey.UserName.toString(), "");
    }

    public void setSubscriptionid(String value) {
        mEditor.putString(SharedPrefrencesKey.Subscriptionid.toString(),value);
        mEditor.commit();
    }

    public String getSubscriptionid() {
        return mPreferences.getString(SharedPrefrencesKey.Subscriptionid.toString(), "");
    }

    /**
     * The key is the lowercase constant applicant_id even though the method names are capitalized.
     */
    public void setApplicant_id(String value) {
        mEditor.putString(SharedPrefrencesKey.applicant_id.toString(),value);
        mEditor.commit();
    }
    public String getApplicant_id() {
        return mPreferences.getString(SharedPrefrencesKey.applicant_id.toString(), "");
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException before
     * anything is written.
     */
    public void setIsVerify(Boolean value) {
        mEditor.putBoolean(SharedPrefrencesKey.isverify.toString(),value);
        mEditor.commit();
    }
    public Boolean getIsVerify() {
        // Defaults to false when unset, so a cleared file reads as not verified.
        return mPreferences.getBoolean(SharedPrefrencesKey.isverify.toString(),false);
    }


    /**
     * getSharedPreferences returns one shared object per file name within the process, so every
     * instance reads the same in-memory values.
     */
    public AppPreferences(Context context) {
        mPreferences = context.getSharedPreferences( PreferenceID.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * Synchronized so two threads calling at once cannot build two instances and swap the static
     * editor between them.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (mAppPreference == null)
            mAppPreference = new AppPreferences(context);
        return mAppPreference;
    }

    /**
     * Removes every key in this file, including the verification flag, so each getter then returns
     * its default.
     */
    public void clearAppPreference() {
        if (mPreferences != null){
            mEditor.clear().commit();
        }


    }


    /**
     * toString() of each constant is its name, used as the key; renaming a constant orphans data
     * saved under the old name, while reordering constants has no effect.
     */
    enum SharedPrefrencesKey {

        /**
         * Each constant should back exactly one setter and getter pair; sharing a constant between
         * two pairs would make them overwrite each other.
         */
        Subscriptionid, applicant_id,isverify, StuID, SceID, SchoolID, StatusType, StatffID, imagePath,UserName,fid,schoolname,RegNo,customer_id,cart_guid,r_code,categoryId,categoryName,sellerId,productID,addressId ,planType,circleCode,operatorCode,
        contactLoaded,minPrice,maxPrice,filters,brands,buyNowProductId,discountAmount,paymentMethod,allCategoryName,allcategoryId;


    }

}
