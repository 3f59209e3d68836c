/*
 * Holds one record of four strings, filled by the constructor or one at a time through the
 * setters, and read by MyArrayAdapter to draw its rows.
 */
package solbetia.com;

public class HeDaoTao {
	   private String mahe;
	   private String tenhe;
	   private String urlimage;
	   private String sophim;
	
	   public String getMahe() {
	         return mahe;
	   }
	   
	   public void setMahe(String mahe) {
	         this.mahe = mahe;
	   }
	   
	   public String getTenhe() {
	         return tenhe;
	   }
	   
	   public void setTenhe(String tenhe) {
	         this.tenhe = tenhe;
	   }
	   
	   public String getUrlimage() {
           return urlimage;
   }
	   
   public void setUrlimage(String urlimage) {
           this.urlimage = urlimage;
   }
   
   /**
    * MyArrayAdapter calls these lower-case accessors when it fills the releaseYear view.
    */
   public String getsophim() {
           return sophim;
   }
	   
   public void setsophim(String sophim) {
           this.sophim = sophim;
   }
	   
	   public HeDaoTao(String mahe, String tenhe,String urlimage ,String sophim) {
	         this.mahe = mahe;
	         this.tenhe = tenhe;
	         this.urlimage=urlimage;
	         this.sophim=sophim;
	  }
	   
	   /**
	    * Returns tenhe without surrounding whitespace, so tenhe must be non-null or this throws a
	    * NullPointerException.
	    */
	   public String toString() {
	         return tenhe.trim();
	  }	   
	   
	}
