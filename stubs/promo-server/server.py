"""Stand-in for the promoted-app server behind the moreapplink string: serves on this machine the
one request MainActivity sends, api/video_subcategory.php?category=<name>, from apps.json beside
this file, and the icons under images/subcategory/. Usage: python3 server.py [port] (default 8089)."""
import json
import os
import sys
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=HERE, **kwargs)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/api/video_subcategory.php":
            category = parse_qs(url.query).get("category", [""])[0]
            with open(os.path.join(HERE, "apps.json")) as f:
                apps = json.load(f).get(category)
            if apps:
                reply = {"success": "1", "video": apps}
            else:
                reply = {"success": "0", "video": "No apps in category " + category}
            body = json.dumps(reply).encode()
            self.send_response(200)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)
        elif url.path.startswith("/images/subcategory/"):
            super().do_GET()
        else:
            self.send_error(404)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    HTTPServer(("localhost", port), Handler).serve_forever()
