/*
 * Plain data holder with four public fields: three are typed as empty subclasses of
 * AdvertisementBean that add nothing to it, and listFloat carries only an advertisementUrl string.
 */
package com.cyratec.module.select;

import com.cyratec.util.AdvertisementBean;

/**
 *    <li>Title:广告使用的bean
 **/

public class ADBean {

    public listFloat listFloat;

    public list list;

    public personalBig personalBig;

    public personalLittle personalLittle;

    public static class list extends AdvertisementBean{

    }

    public static class personalBig extends AdvertisementBean{

    }

    public static class personalLittle extends AdvertisementBean{

    }

    public static class listFloat{
        public String advertisementUrl;
    }

}
