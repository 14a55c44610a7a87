// Draws one line chart per symptom from the report's series: {"field": [[day, score], ...], ...}.
var CHART_FIELDS = [
  ["symptomsControlled", "Symptoms controlled (1 = no, 2 = yes)", 2],
  ["abdominalSymptoms", "Abdominal symptoms overall", 10],
  ["abdominalPain", "Abdominal pain or discomfort", 10],
  ["abdominalBloating", "Abdominal bloating", 10],
  ["wind", "Wind", 10],
  ["tirednessLethargy", "Tiredness and lethargy", 10],
  ["nausea", "Nausea", 10]
];

function drawChart(canvas, points, maximum) {
  var ctx = canvas.getContext("2d");
  var w = canvas.width, h = canvas.height, pad = 24;
  ctx.fillStyle = "#ffffff";
  ctx.fillRect(0, 0, w, h);
  ctx.strokeStyle = "#cccccc";
  ctx.strokeRect(pad, pad / 2, w - pad * 1.5, h - pad * 1.5);
  ctx.fillStyle = "#1a1a1a";
  ctx.font = "10px sans-serif";
  for (var day = 1; day <= 7; day++) {
    ctx.fillText(String(day), pad + (day - 1) * (w - pad * 1.5) / 6 - 3, h - 4);
  }
  ctx.fillText(String(maximum), 4, pad / 2 + 8);
  ctx.fillText("0", 8, h - pad);
  ctx.strokeStyle = "#1b6e4b";
  ctx.fillStyle = "#1b6e4b";
  ctx.lineWidth = 2;
  ctx.beginPath();
  for (var i = 0; i < points.length; i++) {
    var x = pad + (points[i][0] - 1) * (w - pad * 1.5) / 6;
    var y = (h - pad) - points[i][1] * (h - pad * 1.5) / maximum;
    if (i === 0) { ctx.moveTo(x, y); } else { ctx.lineTo(x, y); }
  }
  ctx.stroke();
  for (var j = 0; j < points.length; j++) {
    var px = pad + (points[j][0] - 1) * (w - pad * 1.5) / 6;
    var py = (h - pad) - points[j][1] * (h - pad * 1.5) / maximum;
    ctx.beginPath();
    ctx.arc(px, py, 3, 0, 2 * Math.PI);
    ctx.fill();
  }
}

// Adds a titled canvas per symptom to the element and returns the canvases by field.
function drawAllCharts(container, series) {
  var canvases = {};
  for (var i = 0; i < CHART_FIELDS.length; i++) {
    var field = CHART_FIELDS[i][0];
    var title = document.createElement("h3");
    title.textContent = CHART_FIELDS[i][1];
    container.appendChild(title);
    var canvas = document.createElement("canvas");
    canvas.width = 320;
    canvas.height = 140;
    container.appendChild(canvas);
    drawChart(canvas, series[field] || [], CHART_FIELDS[i][2]);
    canvases[field] = canvas;
  }
  return canvases;
}
