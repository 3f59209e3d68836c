/*
 * Holds one film row of eight string fields, built from SOAP items in both list activities and
 * shown by MyArrayAdapter1. The constructor sets seven of them. path is set only through its
 * setter, and only TuyenSinhByMaHeDaoTao calls it.
 */
package solbetia.com;

public class TuyenSinh {
	private String Id;
	private String tieude;
	private String urlimage;
	private String path;
	private String rating;
	private String sotap;
	private String nam;
	private String maphim;
	
	public String getTuyenSinhId() {
		return Id;
	}

	public void setTuyenSinhId(String Id) {
		this.Id = Id;
	}

	public String getTuyenSinhTieude() {
		return tieude;
	}

	public void setTuyenSinhTieude(String tieude) {
		this.tieude = tieude;
	}
	public String getTuyenSinhPath() {
		return path;
	}

	public void setTuyenSinhPath(String path) {
		this.path = path;
	}
	public String getUrlimage() {
		return urlimage;
	}

	public void setUrlimage(String urlimage) {
		this.urlimage = urlimage;
	}
	public String getrating() {
		return rating;
	}

	public void setrating(String rating) {
		this.rating = rating;
	}
	public String getsotap() {
		return sotap;
	}

	public void setsotap(String sotap) {
		this.sotap = sotap;
	}
	public String getnam() {
		return nam;
	}

	public void setnam(String nam) {
		this.nam = nam;
	}
	public String getmaphim() {
		return maphim;
	}

	public void setmaphim(String maphim) {
		this.maphim = maphim;
	}
	/**
	 * Argument order is Id, tieude, urlimage, rating, sotap, nam, maphim; every argument is a
	 * String, so a swapped pair still compiles.
	 */
	public TuyenSinh(String Id, String tieude,String urlimage,String rating ,String sotap ,
			String nam,String maphim) {
		this.Id = Id;
		this.tieude = tieude;		
		this.urlimage=urlimage;
		this.rating = rating;
		this.sotap = sotap;
		this.nam = nam;
		this.maphim = maphim;		
	}
	  /**
	   * Two leading spaces plus the trimmed tieude; a null tieude throws here.
	   */
	  public String toString() {
          return "  " + tieude.trim();
     }
}
