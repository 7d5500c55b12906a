/*
 * Builds a province, city and district tree from a SAX parse of an area XML document. startElement
 * creates a fresh object for each province, city or district tag, and endElement attaches the
 * finished object to its parent. As a result, a district joins the city most recently opened and a
 * city joins the province most recently opened. getProvinces returns the accumulated list once
 * parsing has ended.
 */
package com.sylarix.androidframe.Component.wheelview;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {

    /**
     * Grows by one entry per closing province tag and is handed out as is by getProvinces.
     */
    private List<Province> provinces = new ArrayList<>();
    Province currentProvince = new Province();
    City currentCity = new City();
    District currentDistrict = new District();

    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {


        // Attributes are read by position, not by name, so the XML must give the name first and,
        // for a district, the code second.
        if (qName.equals("province")) {
            currentProvince = new Province();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<City>());
        } else if (qName.equals("city")) {
            currentCity = new City();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<District>());
        } else if (qName.equals("district")) {
            currentDistrict = new District();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setCode(attributes.getValue(1));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }


    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Children are attached on their closing tag, after every nested tag inside them has been
        // handled, so each list is complete when its owner is added.
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }
}
