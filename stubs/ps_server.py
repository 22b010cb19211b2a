# Stand-in for the catalogue server behind Constant.PS_URL (python3, standard library only).
# python3 stubs/ps_server.py [port] [catalogue.json]: port 8080 and stubs/catalogue.json by default.
# The catalogue maps classify -> cid -> entries; POST /getPS_List answers `count` of them from `start`.
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json")
with open(path, encoding="utf-8") as f:
    catalogue = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/getPS_List":
            return self.send_error(404)
        query = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        start = int(query["start"])
        entries = catalogue.get(query["classify"], {}).get(query["cid"], [])
        body = json.dumps({"courseList": entries[start:start + int(query["count"])]}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
